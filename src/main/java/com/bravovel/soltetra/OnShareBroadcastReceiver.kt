/*
 * Passes the package of the app chosen in a share chooser to the callback stored under the
 * intent's SHARE_ID in pendingShareRequests.
 */
package com.bravovel.soltetra

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

class OnShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra("SHARE_ID", -1)
        val finalIntent: ComponentName? = if (Build.VERSION.SDK_INT >= 33) {
            (intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java))
        } else {
            (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName?)
        }
        // Ids of zero or below, including a missing id, are ignored. The callback is removed
        // before it runs, so it runs at most once, and it gets "unknown" when no component came
        // back.
        if (id > 0) {
            pendingShareRequests.remove(id)?.invoke(finalIntent?.packageName ?: "unknown")
        }
    }
}
