/*
 * Single-method callback contract through which a Notification is handed over.
 */
package com.bravovel.soltetra.notification

interface NotificationListener {

    fun notify(notification: Notification)
}
