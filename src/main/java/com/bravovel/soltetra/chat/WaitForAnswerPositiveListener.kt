/*
 * On the positive button, confirms the pay request with WaitForAnswer. It sets the shared
 * wasAction flag first so that the later dismissal does not also report Dismissed.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import com.bravovel.soltetra.question.WaitForAnswer

import kotlin.jvm.internal.Ref

class WaitForAnswerPositiveListener(
    private val wasAction: Ref.BooleanRef,
    private val event: ChatOneOffEvent
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        wasAction.element = true
        with(event as RequestConfirmationForPay) {
            confirmationAction(WaitForAnswer)
        }
    }
}
