package com.bravovel.soltetra.subscriptions.paywall

/**
 * Supplies the fixed log text for the close-to-buy-on-chat-screen case.
 */
private object NeedBuyOnChatScreenLogMessage : () -> String {
        override fun invoke(): String = "Close need buy on chat screen"
}
