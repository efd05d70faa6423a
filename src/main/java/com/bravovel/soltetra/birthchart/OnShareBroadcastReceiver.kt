/*
 * Receives the share-target callback for a chart reading, passes the chosen app's package name to
 * the request waiting under the shared content id, and logs it.
 */
package com.bravovel.soltetra.birthchart

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

class OnShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        if (intent.action == "ACTION_SHARE_CHART_READING") {
            val contentId = intent.getIntExtra("SHARE_CONTENT_ID", -1)
            // API 33 and later use the typed getter; older versions read the deprecated one and
            // cast the result.
            val chosenComponent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                }
            // Ids of 0 or less are ignored, including the -1 default when the extra is missing; if
            // no app was reported, unknown is passed.
            if (contentId > 0) {
                pendingShareRequests.remove(contentId)?.invoke(chosenComponent?.packageName ?: "unknown")
                log.debug { "Receive sharing by app - ${chosenComponent?.packageName ?: "unknown"}" }
            }
        }
    }
}
