/*
 * Serializes HoroscopeMode through the shared enum-with-default serializer, supplying
 * YESTERDAY_TODAY_MODE as its default value.
 */
package com.bravovel.soltetra.server

object HoroscopeModeSerializer : CommonEnumWithDefaultSerializer<ApplicationSettings.HoroscopeMode, ApplicationSettings.HoroscopeMode>(
    serializableClass = ApplicationSettings.HoroscopeMode::class,
    defaultValue = ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE
)
