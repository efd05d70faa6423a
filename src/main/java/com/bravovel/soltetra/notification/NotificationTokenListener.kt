package com.bravovel.soltetra.notification

interface NotificationTokenListener {
    /**
     * Called with each new push token, which is never null.
     */
    fun onNewToken(token: String)
}
