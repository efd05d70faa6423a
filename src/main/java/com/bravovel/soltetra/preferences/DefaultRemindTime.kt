package com.bravovel.soltetra.preferences

import java.time.LocalTime

/** The reminder time of the horoscope and quote pushes until the user picks one. */
val DEFAULT_REMIND_TIME: LocalTime = LocalTime.of(9, 0)
