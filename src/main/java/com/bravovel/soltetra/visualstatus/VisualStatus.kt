/*
 * Defines a user-facing status contract and Rx helpers that keep a status active in a
 * VisualStatusManager from each subscription until that stream succeeds, fails or is disposed.
 */
package com.bravovel.soltetra.visualstatus

import com.bravovel.soltetra.AstrologerVisualStatus
import io.reactivex.Completable
import io.reactivex.Single

/** A status shown to the user: work in progress, an error, or neither. */
interface VisualStatus {
    val isInProgress: Boolean
    val isError: Boolean
}

fun <T : Any> Single<T>.statusActiveUntilCompete(manager: VisualStatusManager<AstrologerVisualStatus>): Single<T> {
    // This variant always uses SENDING; callers cannot choose the status.
    val status = AstrologerVisualStatus.SENDING

    return this
        .doOnSubscribe { manager.activate(status) }
        .doFinally { manager.deactivate(status) }
}

/**
 * Here the caller picks the status, which must be an enum implementing VisualStatus.
 */
fun <T> Completable.statusActiveUntilCompete(status: T, manager: VisualStatusManager<T>): Completable
        where T : Enum<T>, T : VisualStatus {
    return this
        .doOnSubscribe { manager.activate(status) }
        .doFinally { manager.deactivate(status) }
}
