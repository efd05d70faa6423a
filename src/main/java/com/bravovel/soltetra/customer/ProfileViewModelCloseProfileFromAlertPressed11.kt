package com.bravovel.soltetra.customer

import kotlinx.coroutines.delay

class ProfileViewModelCloseProfileFromAlertPressed11(
    private val viewModel: ProfileViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Closes the profile after a 5 second delay
        delay(5000L)
        // Reached only if this job is not cancelled during the delay.
        viewModel.oneOffEvents.publish(Close)
    }
}
