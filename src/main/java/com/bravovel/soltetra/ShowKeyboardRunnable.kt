package com.bravovel.soltetra

import android.view.View
import android.view.inputmethod.InputMethodManager

import splitties.systemservices.inputMethodManager

/**
 * Retries every 100 ms while the view stays attached and focused, until showSoftInput reports that
 * the keyboard was shown.
 */
class ShowKeyboardRunnable(private val view: View) : Runnable {
    override fun run() {
        if (view.isAttachedToWindow &&
            !inputMethodManager.showSoftInput(
                view,
                InputMethodManager.SHOW_IMPLICIT,
            ) &&
            view.hasFocus()
        ) {
            view.requestFocus()
            view.postDelayed(ShowKeyboardRunnable(view), 100)
        }
    }
}

/**
 * Focuses this view and shows the soft keyboard for it, retrying (ShowKeyboardRunnable) until the
 * keyboard is shown or the view loses focus or its window.
 */
fun View.showMaterialKeyboard() {
    requestFocus()
    post(ShowKeyboardRunnable(this))
}
