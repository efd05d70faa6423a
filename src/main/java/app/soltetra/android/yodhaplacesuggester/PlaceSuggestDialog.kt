package app.soltetra.android.yodhaplacesuggester

import android.os.SystemClock
import android.view.View

// Ignores clicks that follow the previous one within debounceTime milliseconds
private fun View.onClickWithDebounce(listener: View.OnClickListener?, debounceTime: Long = 600L) {
    if (listener == null) setOnClickListener(null)
    else setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // The time is updated even for ignored clicks, so steady rapid tapping stays ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime > debounceTime) listener.onClick(v)
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
