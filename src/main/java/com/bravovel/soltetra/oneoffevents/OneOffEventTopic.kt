/*
 * Subscribe-only view of an event stream; dispose the result to stop.
 */
package com.bravovel.soltetra.oneoffevents

import io.reactivex.disposables.Disposable

interface OneOffEventTopic<out TEvent : Any> {
    fun subscribe(
        onNext: (TEvent) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable
}
