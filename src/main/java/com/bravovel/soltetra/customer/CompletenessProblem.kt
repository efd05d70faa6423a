/*
 * Carries a CustomerDetails.ProfileProblem as a ProfileOneOffEvent, compared by value.
 */
package com.bravovel.soltetra.customer

internal data class CompletenessProblem(val problem: CustomerDetails.ProfileProblem) : ProfileOneOffEvent
