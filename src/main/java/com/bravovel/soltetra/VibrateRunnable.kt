/*
 * Runnable that plays a click haptic for a frame layout, and does nothing when the view is no
 * longer attached to a window.
 */
package com.bravovel.soltetra

import android.os.Build
import android.os.VibrationEffect
import android.view.HapticFeedbackConstants
import android.widget.FrameLayout

import splitties.systemservices.vibrator

class VibrateRunnable(private val view: FrameLayout) : Runnable {
    override fun run() {
        // runCatching swallows any exception thrown by the vibration calls.
        runCatching {
            if (view.isAttachedToWindow) {
                // API 33 and later use the vibrator's predefined click effect; older versions use
                // the view's long-press haptic, ignoring the global haptic setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
                } else {
                    @Suppress("DEPRECATION")
                    view.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                    )
                }
            }
        }
    }
}
