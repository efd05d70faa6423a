/*
 * Wraps the integer notification id with no boxing on the JVM.
 */
package com.bravovel.soltetra.notification

@JvmInline
value class CrmNotificationId(val value: Int)
