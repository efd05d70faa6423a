/*
 * Suspending wrapper that calls the view model's done with true and returns its result.
 */
package com.bravovel.soltetra.customer

internal suspend fun onDoneSuspend(viewModel: ProfileViewModel) =
    viewModel.done(true)
