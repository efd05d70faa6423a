/*
 * Signals that field editing has finished by emitting the current instant to
 * finishFieldUpdateFlow.
 */
package com.bravovel.soltetra.customer

import java.time.Instant

internal suspend fun hideKeyboardEmitter(viewModel: ProfileViewModel) {
    viewModel.finishFieldUpdateFlow.emit(Instant.now())
}
