/*
 * Wraps clickable so that a click is forwarded only if more than the debounce time has passed
 * since the previous click, keeping the last click time in remembered state.
 */
package com.bravovel.soltetra.composeui

import android.graphics.Rect
import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

/**
 * Shared scratch Rect that every onVisible layout callback overwrites instead of allocating its
 * own.
 */
val globalVisibleRect: Rect = Rect()

fun Modifier.clickableWithDebounce(debounceTime: Long = 600L, onClick: () -> Unit): Modifier = composed(
    inspectorInfo = NoInspectorInfo
) {
    //
    // Debounce logic
    //

    val localState = remember { mutableLongStateOf(0) }

    val source = remember { MutableInteractionSource() }

    val localOnClick =
        remember(debounceTime, onClick) {
            {
                // With the default 600, clicks at 1000 and 1500 ms forward only the first, but the
                // second still resets the timestamp, so steady fast tapping stays suppressed.
                val currentClickTime = SystemClock.elapsedRealtime()

                // Forwards the click only when enough time has passed since the last click
                if (currentClickTime - localState.longValue > debounceTime) {
                    onClick()
                }

                // Record the click timestamp
                localState.longValue = SystemClock.elapsedRealtime()
            }
        }

    clickable(
        interactionSource = source,
        indication = null, // No visual indication on click
        onClick = localOnClick
    )
}
