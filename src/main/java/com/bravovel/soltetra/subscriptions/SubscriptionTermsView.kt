/*
 * Shows the subscription terms as one tappable-link TextView inside a FrameLayout, built once at
 * construction from an HTML string resource.
 */
package com.bravovel.soltetra.subscriptions

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctPaddingTopForPt6

class SubscriptionTermsView(context: Context) : FrameLayout(context, null, 0) {
    init {
        (context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater)
            .inflate(R.layout.item_subscription_footer, this, false).apply {
                this as TextView
                this.correctPaddingTopForPt6()
                // Without LinkMovementMethod, links in the HTML text render but do not respond to
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = HtmlCompat.fromHtml(
                    context.resources.getString(R.string.subscription_terms),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                addView(this)
            }
    }
}
