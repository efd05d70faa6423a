package com.bravovel.soltetra.subscriptions.paywall

/**
 * The texts of a membership or today-tomorrow paywall: the note under the button, the default
 * title and button text (the server's texts from PaywallPrefs come first), and the sections.
 */
data class TextConfig(
    val footerNotes: String,
    val defaultTitle: String,
    val defaultButtonText: String,
    val sections: List<Section>,
) {
    data class Section(
        val title: String,
        val bullets: List<Bullet>,
    )

    /**
     * @param indicator size of the bullet's left icon, in dp.
     * @param notes a smaller line under the text.
     */
    data class Bullet(
        val indicator: Int,
        val text: String,
        val notes: String? = null,
    )
}
