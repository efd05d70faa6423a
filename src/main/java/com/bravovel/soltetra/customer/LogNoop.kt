package com.bravovel.soltetra.customer

/**
 * An action that does nothing, for places that need a () -> Unit.
 */
object LogNoop : () -> Unit {

    override fun invoke() {
        // NoOp
    }
}
