/*
 * Emits the current instant on finishFieldUpdateFlow when the country changes.
 */
package com.bravovel.soltetra.customer

import java.time.Instant

internal suspend fun ProfileViewModel.emitCountryChange() = finishFieldUpdateFlow.emit(Instant.now())
