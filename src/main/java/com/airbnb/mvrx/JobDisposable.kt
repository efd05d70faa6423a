/*
 * Wraps a coroutine Job as an RxJava Disposable; dispose cancels it, and dispose or completion
 * clears the reference, marking it disposed.
 */
package com.airbnb.mvrx

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

class JobDisposable(job: Job) : AtomicReference<Job?>(job), Disposable {
    init {
        job.invokeOnCompletion { set(null) }
    }

    override fun dispose() {
        getAndSet(null)?.cancel()
    }

    override fun isDisposed(): Boolean = !(get() ?: return true).isActive
}
