/*
 * Shows the system share sheet for a text message and reports which target the user picked. Each
 * call gets a fresh id and stores its callback in pendingShareRequests. The id travels in a
 * broadcast PendingIntent handed to the chooser, so OnShareBroadcastReceiver can look up the
 * callback. The message is also copied to the clipboard.
 */
package com.bravovel.soltetra

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ClipData
import android.content.Intent
import android.os.Build

import dagger.hilt.android.internal.managers.ViewComponentManager

import java.util.concurrent.atomic.AtomicInteger

import splitties.systemservices.clipboardManager

/**
 * Callbacks keyed by request id, which travels back in the SHARE_ID extra; each is taken out when its pick arrives.
 */
internal val pendingShareRequests = HashMap<Int, (String) -> Unit>()

/**
 * Ids only grow, so a new request never reuses an id still held in pendingShareRequests.
 */
private val shareRequestSequence = AtomicInteger(100500)

@SuppressLint("UnspecifiedImmutableFlag")
fun ViewComponentManager.FragmentContextWrapper.showSharingChooser(message: String, title: String? = null, callback: (String) -> Unit) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_TEXT, message)
    intent.type = "text/plain"
    val defaultTitle = resources.getString(R.string.str_select_program_to_share)
    // The id serves as both the map key and the PendingIntent request code. Distinct request codes
    // stop FLAG_UPDATE_CURRENT from overwriting the SHARE_ID extra of an earlier request that is
    // still open.
    val id = shareRequestSequence.getAndIncrement()
    pendingShareRequests[id] = callback
    val flags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require an explicit mutability flag. The intent must be mutable
            // so the chooser can add the chosen component to the broadcast.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        id,
        Intent(this, OnShareBroadcastReceiver::class.java).apply { putExtra("SHARE_ID", id) },
        flags
    )
    startActivity(Intent.createChooser(intent, title ?: defaultTitle, pendingIntent.intentSender))
    // The text is copied right after the chooser starts, whether or not a target is picked.
    clipboardManager.setPrimaryClip(ClipData.newPlainText("Soltetra copy text", message))
}
