/*
 * A click handler that calls onClick only when more than debounceTime milliseconds have passed
 * since the last recorded click, measured on the monotonic elapsedRealtime clock.
 */
package com.bravovel.soltetra.ideas

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

internal class ClickableWithDebounceClickLambda(
    private val debounceTime: Long,
    private val onClick: () -> Unit,
    private val lastClickTime: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime.longValue > debounceTime) onClick()
        // The time is stored on every call, including dropped ones, so repeated taps less than
        // debounceTime apart keep being ignored.
        lastClickTime.longValue = SystemClock.elapsedRealtime()
    }
}
