/*
 * Adapts a no-argument callback to a (View) -> Unit action and ignores the view.
 */
package com.bravovel.soltetra.coreui

import android.view.View

internal class ApplyLinkClickAction(
    private val onClickLink: () -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        onClickLink()
    }
}
