/*
 * A one-off chat event that asks for payment confirmation. It is identified by a UUID, says
 * whether to show a discount afterwards and carries a callback that receives the chosen
 * ConfirmationAction.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ConfirmationAction

import java.util.UUID

class RequestConfirmationForPay(
    val uuid: UUID,
    val showDiscountAfterConfirmation: Boolean,
    val confirmationAction: (ConfirmationAction) -> Unit
): ChatOneOffEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestConfirmationForPay) return false

        if (uuid != other.uuid) return false
        if (showDiscountAfterConfirmation != other.showDiscountAfterConfirmation) return false
        // A function value gets its equality from the function object, which for a lambda is
        // identity. Two events built with separate lambdas therefore differ even when uuid and the
        // flag match.
        if (confirmationAction != other.confirmationAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + showDiscountAfterConfirmation.hashCode()
        result = 31 * result + confirmationAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequestConfirmationForPay(uuid=$uuid, showDiscountAfterConfirmation=$showDiscountAfterConfirmation, confirmationAction=$confirmationAction)"
    }
}
