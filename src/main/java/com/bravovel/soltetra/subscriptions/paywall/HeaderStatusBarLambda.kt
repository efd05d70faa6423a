/*
 * View factory that inflates the paywall_visual_status_bar layout with the given context.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bravovel.soltetra.R

@Suppress("LocalVariableName")
object HeaderStatusBarLambda : (Context) -> View {
    /**
     * With a null root, the inflated view is returned unattached, and its root layout params are
     * not applied from any parent.
     */
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.paywall_visual_status_bar, null)
}
