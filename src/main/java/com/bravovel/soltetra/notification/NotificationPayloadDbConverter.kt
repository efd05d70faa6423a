package com.bravovel.soltetra.notification

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.soltetraSerializersModule
import kotlinx.serialization.json.Json

internal object NotificationPayloadDbConverter {
    @TypeConverter
    @JvmStatic
    fun fromNotificationPayload(value: String?): NotificationPayload? =
        value?.let {
            // Malformed stored text becomes a null payload rather than throwing during the Room
            // read; unknown keys are skipped.
            runCatching {
                Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                    serializersModule = soltetraSerializersModule
                }.decodeFromString(NotificationPayload.serializer(), it)
            }.getOrNull()
        }

    /** The payload as the JSON text that [fromNotificationPayload] reads back. */
    @TypeConverter
    @JvmStatic
    fun toNotificationPayload(payload: NotificationPayload?): String? =
        payload?.let { Json.encodeToString(NotificationPayload.serializer(), it) }
}
