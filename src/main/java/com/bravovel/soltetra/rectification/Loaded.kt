/*
 * RectificationFormLoadState holding one flag, false by default; instances are equal when their
 * flags match.
 */
package com.bravovel.soltetra.rectification

data class Loaded(
    val withStopAnimation: Boolean = false
) : RectificationFormLoadState()
