/*
 * Holds a fixed list of path strings in the DeepLink singleton, each starting with a slash and
 * written in upper case.
 */
package com.bravovel.soltetra.deeplink

object DeepLink {

    /**
     * Plain list: membership checks with contains are linear and case-sensitive, and nothing here
     * stops duplicate entries.
     */
    val knownDeepLinkPath = listOf(
        "/CHAT_SCREEN",
        "/PROFILE_SCREEN",
        "/PRICE_OPTIONS_SCREEN",
        "/VEDIC_BIRTH_CHART_SCREEN",
        "/THOUGHT_OF_THE_DAY_SCREEN",
        "/IDEAS_TO_ASK_SCREEN",
        "/RECTIFICATION_SCREEN",
        "/ASTROLOGERS_SCREEN",
        "/HOW_SOLTETRA_WORKS_SCREEN",
        "/CUSTOMER_SUPPORT_SCREEN",
        "/SETTINGS_SCREEN",
        "/TERMS_PRIVACY_SCREEN",
        "/WHY_VEDIC_SCREEN",
        "/SUBSCRIPTIONS_SCREEN",
        "/HOROSCOPE_SCREEN",
        "/PAYWALL",
        "/RESTORE_WEB",
        "/RESTORE_PROFILE"
    )

}
