/*
 * Shrinks a TextView's bottom or top padding by textSize / 5.184 and keeps the other sides
 * unchanged.
 */
package com.bravovel.soltetra.coreui

import android.widget.TextView

fun TextView.correctPaddingBottom() {
    // For example, a textSize of 51.84 px gives 10 px, so a bottom padding of 16 becomes 6 after
    // toInt truncates.
    val fontPadding = textSize / 5.184f
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        (paddingBottom - fontPadding).toInt(),
    )
}

fun TextView.correctPaddingTop() {
    val fontPadding = textSize / 5.184f
    setPadding(
        paddingLeft,
        (paddingTop - fontPadding).toInt(),
        paddingRight,
        paddingBottom,
    )
}
