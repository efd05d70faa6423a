/*
 * Handles the negative button of a pay confirmation dialog. It either shows the discount for the
 * event's uuid, or it confirms with PayQuestion.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import com.bravovel.soltetra.question.PayQuestion

import kotlin.jvm.internal.Ref

class PayConfirmationNegativeListener(
    private val wasAction: Ref.BooleanRef,
    private val event: ChatOneOffEvent,
    private val fragment: ChatFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment) {
            // The flag is set before acting so that the dismiss listener sharing it does not also
            // report Dismissed.
            wasAction.element = true
            with(event as RequestConfirmationForPay) {
                if (showDiscountAfterConfirmation) {
                    showDiscount(uuid.toString(), null)
                } else {
                    confirmationAction(PayQuestion)
                }
            }
        }
    }
}
