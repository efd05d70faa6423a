package com.bravovel.soltetra.server

/**
 * YESTERDAY_TODAY_MODE is the default passed to the shared enum serializer for HoroscopeMode.
 */
object HoroscopeModeSerializer : CommonEnumWithDefaultSerializer<ApplicationSettings.HoroscopeMode, ApplicationSettings.HoroscopeMode>(
    origClass = ApplicationSettings.HoroscopeMode::class,
    default = ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE
)
