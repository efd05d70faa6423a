package com.bravovel.soltetra

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.coreui.messageWithParagraph
import splitties.alertdialog.appcompat.titleResource

/**
 * Builds and shows an alert while the fragment is at least STARTED and has a context; the alert is
 * dismissed when the fragment is destroyed. Returns null when nothing was shown.
 */
fun Fragment.showAlert(build: AlertDialog.Builder.() -> Unit): AlertDialog? {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return null
    val alert = context?.let { ctx -> AlertDialog.Builder(ctx).apply(build).create().apply { show() } }
    lifecycle.addObserver(AlertDismissOnDestroyObserver(alert, this))
    return alert
}

/** A Cancel button; [onCancel] runs on it and also when the alert is cancelled by back or outside touch. */
fun AlertDialog.Builder.cancelButton(onCancel: (DialogInterface) -> Unit) {
    setNegativeButton(R.string.cancel, CancelButtonNegativeListener(onCancel))
    setOnCancelListener(CancelListenerWrapper(onCancel))
}

fun createAlertBuilder(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int): AlertDialog.Builder =
    AlertDialog.Builder(context).apply {
        titleResource = titleRes
        messageWithParagraph(messageRes)
    }
