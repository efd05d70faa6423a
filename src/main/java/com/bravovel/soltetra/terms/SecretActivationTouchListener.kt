package com.bravovel.soltetra.terms

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * How to detect multi finger long press
 */
class SecretActivationTouchListener : View.OnTouchListener {

    /**
     * Main-looper handler, so activation callbacks run on the UI thread; only this class posts to
     * it.
     */
    internal val activationHandler = Handler(Looper.getMainLooper())
    private var activePointerId: Int = 0
    var onSecretActivationListener: OnSecretActivationListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Always returns false, so the view still receives every touch.
        return when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = motionEvent.getPointerId(0)
                false
            }
            MotionEvent.ACTION_POINTER_DOWN ->
                if (motionEvent.getPointerId(motionEvent.actionIndex) == activePointerId) {
                    //skipping already active pointer
                    false
                } else {
                    // pointerCount includes the finger just added; a third finger matches neither
                    // case and leaves the two-finger timer running.
                    when (motionEvent.pointerCount) {
                        2 -> {
                            handlePressingTwoFingers()
                            false
                        }
                        4 -> {
                            handlePressingFourFingers()
                            false
                        }
                        else ->
                            false
                    }
                }

            // Lifting any one finger cancels the pending activation, so the press must hold for
            // the full delay.
            MotionEvent.ACTION_POINTER_UP -> {
                //fingers released
                activationHandler.removeCallbacksAndMessages(null)
                false
            }
            else -> false
        }
    }

    private fun handlePressingTwoFingers() {
        val twoFingerCallback = Runnable {
            //do whatever when two fingers are still pressed
            onSecretActivationListener?.onShowAppInfo()
        }

        // Clearing first keeps at most one pending activation; reaching four fingers replaces the
        // two-finger one.
        activationHandler.removeCallbacksAndMessages(null)
        //add pending callback after specific duration
        //10 seconds for show AppInfo
        activationHandler.postDelayed(twoFingerCallback, 10000)
    }

    private fun handlePressingFourFingers() {
        val twoFingerCallback = Runnable {
            //do whatever when four fingers are still pressed
            onSecretActivationListener?.onShowResetDeviceId()
        }

        activationHandler.removeCallbacksAndMessages(null)
        //add pending callback after specific duration
        //10 seconds for reset DeviceId
        activationHandler.postDelayed(twoFingerCallback, 10000)
    }

    interface OnSecretActivationListener {
        fun onShowAppInfo()
        fun onShowResetDeviceId()
    }
}
