/*
 * Separates the click that starts a pick from the launcher registered earlier by emailChooser.
 */
package com.bravovel.soltetra.customersupport

class EmailChooserImpl(
) {
    var launchCallback: (() -> Unit)? = null
    var resultCallback: ((EmailChooseResult) -> Unit)? = null

    /**
     * Each call replaces the previous callback, and it throws if emailChooser has not set
     * launchCallback.
     */
    fun launch(callback: (EmailChooseResult) -> Unit) {
        resultCallback = callback
        requireNotNull(launchCallback) {
            "launchCallback must be not null"
        }.invoke()
    }
}
