/*
 * Helpers for building AlertDialogs, and two fragment helpers that show error dialogs. Those
 * helpers show a dialog only while the fragment is at least STARTED. They tie the dialog to the
 * fragment's lifecycle through AlertDismissOnDestroyObserver, so it is closed when the fragment is
 * destroyed.
 */
package com.bravovel.soltetra

import android.content.DialogInterface
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.coreui.applyParagraphStyle
import mu.KotlinLogging
import splitties.alertdialog.appcompat.message
import splitties.alertdialog.appcompat.titleResource

/**
 * Does nothing on a null dialog. Any button that getButton does not return is skipped.
 */
fun AlertDialog?.alignButtonsToEnd() {
    this?.getButton(AlertDialog.BUTTON_NEGATIVE)?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    this?.getButton(AlertDialog.BUTTON_NEUTRAL)?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    this?.getButton(AlertDialog.BUTTON_POSITIVE)?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
}

/**
 * getText keeps the resource's styling spans, then the same paragraph style as the CharSequence
 * overload is applied.
 */
fun AlertDialog.Builder.messageWithParagraph(@StringRes stringResId: Int) {
    val text = context.resources.getText(stringResId)

    message = text.applyParagraphStyle()
}

fun AlertDialog.Builder.messageWithParagraph(charSequence: CharSequence) {
    message = charSequence.applyParagraphStyle()
}

/**
 * A null onOk gives an OK button with no listener, which only closes the dialog.
 */
fun AlertDialog.Builder.okButtonFirstLetterCapitalized(onOk: ((DialogInterface, Int) -> Unit)?) {
    setPositiveButton(R.string.ok, onOk?.let { DialogInterface.OnClickListener(it) })
}

fun Fragment.retryableNetworkErrorAlert(retryCallback: () -> Unit) {
    // Below STARTED it returns early, so no dialog is shown and no observer is added.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // A fragment with no context gives a null alert. The observer is still added, and on destroy
    // it only removes itself.
    val alert = this.context?.let { ctx ->
        val builder = AlertDialog.Builder(ctx).apply {
            titleResource = R.string.network_error_title
            messageWithParagraph(R.string.network_error_message)
        }

        builder.setPositiveButton(R.string.try_again) { _, _ ->
            retryCallback.invoke()
        }
        // The empty handler means "Later" only closes the dialog.
        builder.setNegativeButton(R.string.later) { _, _ ->
            // pass
        }
        builder.create().apply { show() }
    }

    // The observer is on the fragment's lifecycle, not its view lifecycle, so the dialog is closed
    // when the fragment is destroyed.
    lifecycle.addObserver(AlertDismissOnDestroyObserver(alert, this))
}

fun Fragment.showUnexpectedErrorAlert() {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

    val alert = this.context?.let { ctx ->
        AlertDialog.Builder(ctx)
            .apply {
                titleResource = R.string.title_common_error_unexpected
                messageWithParagraph(R.string.common_error_unexpected)
            }
            .apply {
                // The support button opens customer support from the fragment that showed the
                // alert.
                setNeutralButton(R.string.support_button) { _, _ ->
                    val support = NavGraphDirections.customerSupport()
                    val fragment = this@showUnexpectedErrorAlert
                    val currentState = fragment.lifecycle.currentState
                    // Navigate only while the fragment is at least started
                    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // A navigation exception is caught and logged as a warning instead of
                        // being thrown from the click handler.
                        try {
                            fragment.findNavController().navigate(support)
                        } catch (e: Exception) {
                            KotlinLogging.logger {}.warn(e) { "Navigation from $fragment failed" }
                        }
                    } else {
                        KotlinLogging.logger {}.debug { "Navigation from $fragment skipped in state $currentState" }
                    }
                }
                okButtonFirstLetterCapitalized(null)
            }.create().apply { show() }
    }

    lifecycle.addObserver(AlertDismissOnDestroyObserver(alert, this))
}
