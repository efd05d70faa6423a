/*
 * Carries one CRM notification's content, delivery channel and optional tracking fields to
 * listeners.
 */
package com.bravovel.soltetra.notification

data class CrmNotification(
    val id: CrmNotificationId,
    val message: String,
    val channel: Channel,
    val sound: Boolean,
    val unreadCount: Int?,
    val messageId: String?,
    val deepLink: String?,
    val title: String?
)
