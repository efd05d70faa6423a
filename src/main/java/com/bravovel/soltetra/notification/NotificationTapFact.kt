package com.bravovel.soltetra.notification

/** A tap on a push, kept until the server is told (POST push/tap). */
interface NotificationTapFact {
    val id: String
}
