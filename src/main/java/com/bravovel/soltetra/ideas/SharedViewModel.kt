/*
 * Holds a stream of one-off shared events whose lifetime is bound to viewModelScope.
 */
package com.bravovel.soltetra.ideas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravovel.soltetra.Effects

internal class SharedViewModel : ViewModel() {
    val oneOffEvents = Effects<SharedOneOffEvent>(viewModelScope)
}
