/*
 * Waits the given number of milliseconds, then asks the customer profile service to mark the
 * profile as opened.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.delay

internal suspend fun markProfileOpenDelay(delayMilli: Long, viewModel: ProfileViewModel) {
    delay(delayMilli)
    viewModel.customerProfileService.markProfileOpened()
}
