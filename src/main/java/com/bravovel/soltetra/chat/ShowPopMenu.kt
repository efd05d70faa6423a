/*
 * One-off chat event that asks for a popup menu on a message, listing the items to show; quid may
 * be null.
 */
package com.bravovel.soltetra.chat

data class ShowPopMenu(val id: String, val quid: String?, val items: Set<PopupItem>) :
    ChatOneOffEvent() {
    enum class PopupItem {
        TIP_ASTROLOGER,
        BOOST,
        COPY,
        TRANSLATE,
        DELETE,
        RESENT
    }
}
