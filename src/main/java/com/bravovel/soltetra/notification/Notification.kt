/*
 * Carries one notification's text, channel, sound flag and optional unread count.
 */
package com.bravovel.soltetra.notification

data class Notification(
    val id: NotificationId,
    val message: String,
    val channel: Channel,
    val sound: Boolean,
    val unreadCount: Int?
)
