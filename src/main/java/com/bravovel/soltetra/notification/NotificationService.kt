package com.bravovel.soltetra.notification

import androidx.collection.ArrayMap

/**
 * Both calls accept a null id; deepLink may also be null.
 */
interface NotificationService {
    fun pushDelivered(
        id: String?,
        payload: ArrayMap<String, String?>,
    )

    fun pushTapped(
        id: String?,
        deepLink: String?,
    )
}
