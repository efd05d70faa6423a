package com.bravovel.soltetra.notification

/**
 * Wrapper class for a various notification ids.
 */
inline class NotificationId(val value: Int)
