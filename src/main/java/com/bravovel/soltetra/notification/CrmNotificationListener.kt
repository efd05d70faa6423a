/*
 * Single callback through which CRM notifications are handed over for display.
 */
package com.bravovel.soltetra.notification

interface CrmNotificationListener {
    fun notify(notification: CrmNotification)
}
