/*
 * Forwards a LifecycleOwner's start, resume, pause and stop callbacks into an Rx emitter as
 * LifecycleOwnerEvents, and skips each one once the subscriber has disposed. On destroy it
 * completes the stream and unregisters itself, so no later callbacks reach this emitter. onCreate
 * emits nothing.
 */
package com.bravovel.soltetra.oneoffevents

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableEmitter

class EmitterLifecycleObserver(
    private val emitter: ObservableEmitter<LifecycleOwnerEvents>,
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // The check keeps a disposed subscriber from being completed.
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }

        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Pause)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Resume)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Start)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!emitter.isDisposed) {
            emitter.onNext(LifecycleOwnerEvents.Stop)
        }
    }
}
