/*
 * Marks a finished name edit by emitting the current instant to finishFieldUpdateFlow.
 */
package com.bravovel.soltetra.customer

import java.time.Instant

internal suspend fun nameEditCompleteEmitter(viewModel: ProfileViewModel) {
    viewModel.finishFieldUpdateFlow.emit(Instant.now())
}
