/*
 * Function object that calls Header again with the stored arguments and the Composer it receives;
 * the Int argument is ignored. The file-level suppressions permit the call to the runtime's
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

@Suppress("LocalVariableName")
class HeaderLambda(
    val modifier: Modifier,
    val headerTitle: String,
    val minHeaderHeightInPx: Int,
    val changed: Int,
    val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // OR-ing 1 sets the lowest bit of the stored changed flags before updateChangedFlags
        // adjusts them for this call.
        Header(modifier, headerTitle, minHeaderHeightInPx, p1, updateChangedFlags(changed or 1), default)
    }
}
