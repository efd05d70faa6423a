/*
 * One-off event carrying an optional message about completing the profile.
 */
package com.bravovel.soltetra

data class CompleteProfileToViewBirthChart(val message: String?) : OneOffEvent()
