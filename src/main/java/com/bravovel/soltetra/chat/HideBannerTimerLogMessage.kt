/*
 * Builds a log line naming the banner id that a timer hid.
 */
package com.bravovel.soltetra.chat

class HideBannerTimerLogMessage(val bannerId: Long) : () -> String {
    override fun invoke(): String {
        return "Hide banner due to timer $bannerId"
    }
}
