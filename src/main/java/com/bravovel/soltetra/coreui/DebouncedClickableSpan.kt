/*
 * Clickable span that runs its action only when more than 600 ms have passed since the previous
 * tap.
 */
package com.bravovel.soltetra.coreui

import android.os.SystemClock
import android.text.style.ClickableSpan
import android.view.View

class DebouncedClickableSpan(private val action: (View) -> Unit) : ClickableSpan() {

    private var lastClickTime: Long = 0L

    // miliseconds
    private val debounceTime: Long = 600L
    override fun onClick(widget: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastClickTime > debounceTime) {
            action.invoke(widget)
        }
        // Set even for suppressed taps, so taps at 1000, 1500 and 2000 ms run only the first.
        lastClickTime = elapsedRealtime
    }
}
