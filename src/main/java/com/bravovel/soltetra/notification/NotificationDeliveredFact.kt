package com.bravovel.soltetra.notification

/** A push that reached the device, kept until the server is told (POST push/delivered). */
interface NotificationDeliveredFact {
    val id: String
    val payload: NotificationPayload
}
