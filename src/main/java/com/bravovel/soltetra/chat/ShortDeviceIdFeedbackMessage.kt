package com.bravovel.soltetra.chat

internal class ShortDeviceIdFeedbackMessage(private val deviceId: String) : () -> String {
    /**
     * The message text is formatted only when invoked, not at construction.
     */
    override fun invoke() = "Can't ask feedback: device id '$deviceId' is too short"
}
