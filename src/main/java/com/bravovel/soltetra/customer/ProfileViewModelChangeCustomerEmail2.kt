/*
 * Suspending action that emits the raw, unnormalized email text into the view model's customer
 * email flow.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.CoroutineScope

class ProfileViewModelChangeCustomerEmail2(
    private val viewModel: ProfileViewModel,
    private val newEmail: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mutableSharedFlow = viewModel.customerEmailFlow
        mutableSharedFlow.emit(newEmail)
    }
}
