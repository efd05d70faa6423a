package com.bravovel.soltetra.notification

import androidx.room.TypeConverter
import com.bravovel.soltetra.server.soltetraSerializersModule
import kotlinx.serialization.json.Json

internal object NotificationPayloadDbConverter {
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        serializersModule = soltetraSerializersModule
    }

    @TypeConverter
    @JvmStatic
    fun toNotificationPayload(value: NotificationPayload?): String? =
        value?.let { json.encodeToString(NotificationPayload.serializer(), it) }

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
}
