/*
 * Records a request to send payment details via support as the pay confirmation's action. It also
 * sets wasAction so that the dismiss listener stays silent.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import com.bravovel.soltetra.question.SendDetailsViaSupport

import kotlin.jvm.internal.Ref

class SendDetailsNeutralListener(
    private val wasAction: Ref.BooleanRef,
    private val event: ChatOneOffEvent
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        wasAction.element = true
        (event as RequestConfirmationForPay).confirmationAction(SendDetailsViaSupport)
    }
}
