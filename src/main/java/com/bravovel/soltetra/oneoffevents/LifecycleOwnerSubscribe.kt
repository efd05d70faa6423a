/*
 * Turns a LifecycleOwner into an Observable. On each subscription, subscribe first emits events
 * matching the owner's current state and then registers an EmitterLifecycleObserver to forward the
 * owner's callbacks. That observer completes the stream when the owner is destroyed.
 */
package com.bravovel.soltetra.oneoffevents

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LifecycleOwnerSubscribe(
    private val owner: LifecycleOwner
) : ObservableOnSubscribe<LifecycleOwnerEvents> {

    override fun subscribe(emitter: ObservableEmitter<LifecycleOwnerEvents>) {
        if (owner.lifecycle.currentState == Lifecycle.State.STARTED) {
            if (!emitter.isDisposed) {
                emitter.onNext(LifecycleOwnerEvents.Start)
            }
        }

        // A resumed owner gets Start and then Resume, the same order as a live transition. States
        // of CREATED or earlier emit nothing here.
        if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (!emitter.isDisposed) {
                emitter.onNext(LifecycleOwnerEvents.Start)
                emitter.onNext(LifecycleOwnerEvents.Resume)
            }
        }

        owner.lifecycle.addObserver(EmitterLifecycleObserver(emitter, owner))
    }
}

/** The owner's lifecycle as events, starting with its current state; it completes on destroy. */
fun LifecycleOwner.lifecycleEvents(): Observable<LifecycleOwnerEvents> = Observable.create(LifecycleOwnerSubscribe(this))
