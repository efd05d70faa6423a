package com.bravovel.soltetra.customer

import java.time.LocalTime

/**
 * One-off events of the profile screen. An event may carry the alert to show after it
 * ([nextAlert]).
 */
sealed interface ProfileOneOffEvent {
    val nextAlert: ProfileOneOffEvent?
        get() = null
}

/** Closes the profile screen. */
data object Close : ProfileOneOffEvent

/** The avatar is chosen from the gallery. */
data object PickAvatar : ProfileOneOffEvent

/** Opens the birth-time picker at [startTime]. */
data class ShowTimePicker(val startTime: LocalTime) : ProfileOneOffEvent
