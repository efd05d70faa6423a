/*
 * Reports Dismissed for a pay confirmation dialog that closes without a button action. The button
 * listeners set the shared wasAction flag, and this listener stays silent once that flag is set.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import com.bravovel.soltetra.question.Dismissed

import kotlin.jvm.internal.Ref

class PayConfirmationDismissListener(
    private val wasAction: Ref.BooleanRef,
    private val event: ChatOneOffEvent
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (!wasAction.element) {
            with(event as RequestConfirmationForPay) {
                confirmationAction(Dismissed)
            }
        }
    }
}
