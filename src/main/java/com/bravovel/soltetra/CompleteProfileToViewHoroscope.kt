/*
 * Parameterless one-off event about completing the profile for a horoscope.
 */
package com.bravovel.soltetra

object CompleteProfileToViewHoroscope : OneOffEvent()
