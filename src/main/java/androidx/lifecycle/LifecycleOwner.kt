/*
 * Gives every LifecycleOwner one shared coroutine scope. The scope is created lazily and stored in
 * its Lifecycle's internalScopeRef, so later reads return the same object.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The [CoroutineScope] tied to this [LifecycleOwner]'s [Lifecycle].
 *
 * This scope is bound to
 * [Dispatchers.Main][kotlinx.coroutines.Dispatchers.Main.immediate].
 */
public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        val lifecycle = lifecycle
        while (true) {
            val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate)
            // Only the thread whose compareAndSet wins registers and returns its scope. A losing
            // thread drops its new scope and loops to read the winner's.
            if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
