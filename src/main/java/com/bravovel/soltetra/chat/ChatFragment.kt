package com.bravovel.soltetra.chat

import android.view.ViewGroup
import com.bravovel.soltetra.R
import com.bravovel.soltetra.displayMetricsWithUiDecoration

/**
 * Only on tablets, this pads the side opposite the bubble. E.g. 2000 px wide, margin 40, ratio 0:
 * 600 − 40 = 560 px on the right for a left bubble.
 */
fun ViewGroup.adjustPaddingForBubbleOnTablet(isLeft: Boolean = true, maxBubbleSizeRatio: Int = 0) {
    if (context.resources.getBoolean(R.bool.tablet_attribute)) {
        val mBubbleMargin: Int = (context.resources.getDimension(R.dimen.design_cyan_margin)).toInt()
        val maxWidth: Int = (context.displayMetricsWithUiDecoration().widthPixels * 0.3f).toInt()
        val stretchedWidth: Int = maxWidth - mBubbleMargin - maxBubbleSizeRatio
        val leftPadding: Int = if (isLeft) {
            paddingLeft
        } else {
            stretchedWidth
        }
        val rightPadding: Int = if (isLeft) {
            stretchedWidth
        } else {
            paddingRight
        }
        setPadding(leftPadding, paddingTop, rightPadding, paddingBottom)
    }
}
