package com.bravovel.soltetra.customer

/**
 * Message telling whether customer details are complete
 */
internal class CustomerDetailsCompleteMessage(private val customerDetails: CustomerDetails) : () -> String {
    /**
     * Completeness is checked each time the message is built.
     */
    override fun invoke() = "Customer details complete = ${customerDetails.isComplete()}"
}
