/*
 * Emits the current instant on finishFieldUpdateFlow when the birth date changes.
 */
package com.bravovel.soltetra.customer

import java.time.Instant

internal suspend fun ProfileViewModel.emitBirthDateChange() = finishFieldUpdateFlow.emit(Instant.now())
