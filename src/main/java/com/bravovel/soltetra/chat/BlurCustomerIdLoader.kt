/*
 * Reads the current customer id from the profile service, returning 0 when it is null.
 */
package com.bravovel.soltetra.chat

internal class BlurCustomerIdLoader(
    private val viewModel: ChatViewModel,
): suspend () -> Long {
    override suspend fun invoke(): Long {
        val customer = viewModel.profileService.get()
        return customer.customerId ?: 0
    }
}
