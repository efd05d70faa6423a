/*
 * Calls statusActiveUntilCompete on the receiver, always with SENDING and the given manager, and
 * returns its Completable.
 */
@file:JvmName("AstrologerVisualStatusKt")

package com.bravovel.soltetra

import com.bravovel.soltetra.visualstatus.VisualStatusManager
import com.bravovel.soltetra.visualstatus.statusActiveUntilCompete

import io.reactivex.Completable

fun Completable.sendingUntilCompete(manager: VisualStatusManager<AstrologerVisualStatus>): Completable =
    statusActiveUntilCompete(AstrologerVisualStatus.SENDING, manager)
