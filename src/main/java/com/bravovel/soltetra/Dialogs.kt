package com.bravovel.soltetra

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes

/**
 * The window of a centred dialog screen: transparent, so the layout's own background shows, kept
 * dialog_max_height_border off the top and bottom of the screen. On a tablet it is
 * tablet_center_dialog_width wide, on a phone the whole width. [horizontalPadding] (a dimension)
 * adds room on both sides, e.g. for a shadow; [animation] is the window animation style.
 */
fun Dialog.configureSoltetraCenterDialog(
    @DimenRes horizontalPadding: Int? = null,
    @StyleRes animation: Int? = null,
) {
    val window = window ?: return
    val res = context.resources
    val vertical = res.getDimensionPixelSize(R.dimen.dialog_max_height_border)
    val horizontal = horizontalPadding?.let { res.getDimensionPixelSize(it) } ?: 0
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.decorView.setPadding(horizontal, vertical, horizontal, vertical)
    val width = if (res.getBoolean(R.bool.tablet_attribute)) {
        res.getDimensionPixelSize(R.dimen.tablet_center_dialog_width) + 2 * horizontal
    } else {
        ViewGroup.LayoutParams.MATCH_PARENT
    }
    window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    window.setGravity(Gravity.CENTER)
    animation?.let { window.setWindowAnimations(it) }
}

/**
 * The window of a dialog screen that draws its own box (the Compose screens): the whole screen,
 * transparent and not dimmed; [animation] is the window animation style.
 */
fun Dialog.configureSoltetraTransparentCenterDialog(@StyleRes animation: Int? = null) {
    val window = window ?: return
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.decorView.setPadding(0, 0, 0, 0)
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    window.setGravity(Gravity.CENTER)
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    animation?.let { window.setWindowAnimations(it) }
}

/** Shows or hides the dialog's window without dismissing it. */
var Dialog.isVisible: Boolean
    get() = window?.decorView?.visibility == View.VISIBLE
    set(value) {
        window?.decorView?.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }
