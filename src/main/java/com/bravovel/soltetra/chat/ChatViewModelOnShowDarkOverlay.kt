/*
 * Sets darkOverlayFlow's value to whether the dark overlay should show.
 */
package com.bravovel.soltetra.chat

suspend fun ChatViewModel.onShowDarkOverlay(showOverlay: Boolean) {
    darkOverlayFlow.value = showOverlay
}
