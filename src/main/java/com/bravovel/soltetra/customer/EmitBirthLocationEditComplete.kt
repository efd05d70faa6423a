/*
 * Emits the current instant on the same finishFieldUpdateFlow the other field emits use.
 */
package com.bravovel.soltetra.customer

import java.time.Instant

internal suspend fun ProfileViewModel.emitBirthLocationEditComplete() = finishFieldUpdateFlow.emit(Instant.now())
