/*
 * Extension functions that reduce a TextView's top margin, top padding or bottom padding by its
 * text size divided by a coefficient. All three share one default coefficient, and one variant
 * fixes the coefficient at 6.11f. Each reads the current value and writes back the reduced one, so
 * calling the same function twice subtracts twice.
 */
package com.bravovel.soltetra

import android.view.ViewGroup
import android.widget.TextView

private const val correctionCoefficient: Float = 5.184f

fun TextView.correctMarginTop(
    correctionCoefficient: Float = com.bravovel.soltetra.correctionCoefficient,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Example: a textSize of 36px and a topMargin of 20px give 20 − 36 / 5.184 ≈ 13.06, which
        // toInt truncates to 13. Views whose layoutParams are not MarginLayoutParams are left
        // untouched.
        setMargins(leftMargin, (topMargin - textSize / correctionCoefficient).toInt(), rightMargin, bottomMargin)
    }
}

fun TextView.correctPaddingTop(
    correctionCoefficient: Float = com.bravovel.soltetra.correctionCoefficient,
) {
    setPadding(paddingLeft, (paddingTop - textSize / correctionCoefficient).toInt(), paddingRight, paddingBottom)
}

fun TextView.correctPaddingTopForPt6() = correctPaddingTop(6.11f)

fun TextView.correctPaddingBottom(
    correctionCoefficient: Float = com.bravovel.soltetra.correctionCoefficient,
) {
    setPadding(paddingLeft, paddingTop, paddingRight, (paddingBottom - textSize / correctionCoefficient).toInt())
}
