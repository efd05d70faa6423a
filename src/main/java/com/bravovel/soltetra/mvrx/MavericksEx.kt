/*
 * Gives any MavericksViewModel an Effects instance bound to its viewModelScope.
 */
package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.Effects

fun <E> MavericksViewModel<*>.effects() = Effects<E>(viewModelScope)
