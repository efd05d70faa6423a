/*
 * Function object that calls HeaderTitle again with the stored title and height, passing on the
 * Composer it receives and ignoring the Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("LocalVariableName")
class HeaderTitleLambda(
    val headerTitle: String,
    val minHeaderHeightInPx: Int,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // HeaderTitle takes its arguments in a different order from Header, so the flags come
        // before the Composer here.
        HeaderTitle(minHeaderHeightInPx, updateChangedFlags(changed or 1), p1, headerTitle)
    }
}
