/*
 * Installs a click listener that ignores clicks within 600 ms of the last one, and passing null
 * clears the listener.
 */
package com.bravovel.soltetra.coreui

import android.os.SystemClock
import android.view.View

/**
 * Set action that can be executed once in a time period.
 */
fun View.onClickWithDebounce(onClick: View.OnClickListener?) {
    if (onClick == null) {
        setOnClickListener(null)
        return
    }
    // Each call creates a fresh listener with its own timestamp, so rebinding the view resets the
    // debounce window.
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0L

        // miliseconds
        private val debounceTime: Long = 600L
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime > debounceTime) {
                onClick.onClick(v)
            }
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
