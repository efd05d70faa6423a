/*
 * Emits the current instant on finishFieldUpdateFlow when the birth time changes.
 */
package com.bravovel.soltetra.customer

import java.time.Instant

internal suspend fun ProfileViewModel.emitBirthTimeChange() = finishFieldUpdateFlow.emit(Instant.now())
