/*
 * Publishes the given one-off event after a fixed five-second delay; if the coroutine is cancelled
 * during the wait, nothing is published.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.delay

internal suspend fun profileViewModelDoneDelay(viewModel: ProfileViewModel, event: ProfileOneOffEvent) {
    delay(5000L)
    viewModel.oneOffEvents.publish(event)
}
