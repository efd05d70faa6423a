/*
 * Sealed hierarchy of three stateless load states, so when-expressions over it can be exhaustive.
 */
package com.bravovel.soltetra.rectification

sealed class FormLoadState {
    object Loading : FormLoadState()
    object Loaded : FormLoadState()
    object Fail : FormLoadState()
}
