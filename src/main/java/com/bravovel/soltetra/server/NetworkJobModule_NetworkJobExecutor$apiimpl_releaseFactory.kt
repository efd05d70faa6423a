/*
 * Dagger factory that exposes the network job executor as a lifecycle observer for the set
 * binding.
 */
package com.bravovel.soltetra.server

import androidx.lifecycle.LifecycleObserver
import dagger.internal.Preconditions
import dagger.internal.Provider

class `NetworkJobModule_NetworkJobExecutor$apiimpl_releaseFactory`(
    private val executorProvider: Provider<NetworkJobExecutor>,
) : Provider<LifecycleObserver> {
    /**
     * Resolves the executor on each call and passes it through the module's cast.
     */
    override fun get(): LifecycleObserver = networkJobExecutor(executorProvider.get())

    companion object {
        @JvmStatic
        fun networkJobExecutor(executor: NetworkJobExecutor): LifecycleObserver =
            Preconditions.checkNotNullFromProvides(NetworkJobModule.networkJobExecutor(executor))
    }
}
