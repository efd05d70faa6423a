/*
 * Feeds hand-built multi-pointer MotionEvents into SecretActivationTouchListener and advances the
 * Robolectric main looper's clock, so the listener's delayed callbacks either fire or get
 * cancelled. The callbacks' names are recorded in order.
 */
package com.bravovel.soltetra.terms

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The hidden gesture of the terms screen: two fingers held 10 s show the app info, four fingers the device-id reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretActivationTouchListenerTest {

    /**
     * Callback names in the order they fired.
     */
    private val shown = mutableListOf<String>()
    private val listener = SecretActivationTouchListener().apply {
        onSecretActivationListener = object : SecretActivationTouchListener.OnSecretActivationListener {
            override fun onShowAppInfo() { shown += "appInfo" }
            override fun onShowResetDeviceId() { shown += "reset" }
        }
    }
    private val view = View(ApplicationProvider.getApplicationContext<Application>())

    private fun event(action: Int, pointers: Int): MotionEvent {
        // Pointer ids run 0 to n-1, and each pointer sits 10 px right of the previous one.
        val ids = Array(pointers) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(pointers) { MotionEvent.PointerCoords().apply { x = 10f * it; y = 10f } }
        // For pointer actions, the index of the newest pointer goes into the action's index bits;
        // for example ACTION_POINTER_DOWN with 2 pointers becomes 5 or (1 shl 8) = 0x105, while
        // ACTION_DOWN stays plain.
        val masked = if (action == MotionEvent.ACTION_DOWN) action else action or ((pointers - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        val now = SystemClock.uptimeMillis()
        return MotionEvent.obtain(now, now, masked, pointers, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * Sends ACTION_DOWN with one pointer, then one ACTION_POINTER_DOWN for each extra finger;
     * press(4) sends events with 1, 2, 3 and 4 pointers.
     */
    private fun press(fingers: Int) {
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 1))
        for (n in 2..fingers) listener.onTouch(view, event(MotionEvent.ACTION_POINTER_DOWN, n))
    }

    @Test
    fun twoFingersHeldTenSecondsShowTheAppInfoAndLiftingEarlierCancels() {
        press(2)
        // Nine seconds is short of the hold time, and lifting the second finger then stops the
        // timer; 5 more seconds (14 s in all) still fire nothing.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        listener.onTouch(view, event(MotionEvent.ACTION_POINTER_UP, 2))
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(emptyList<String>(), shown)

        press(2)
        // Holding for the full 10 s fires the app info callback once.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(listOf("appInfo"), shown)

        shown.clear()
        press(4)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // the four-finger press replaces the two-finger one
        assertEquals(listOf("reset"), shown)
    }
}
