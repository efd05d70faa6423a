/*
 * Returns the given ServerTime cast to TimeSynchronization, passed through Dagger's not-null
 * provides check.
 */
package com.bravovel.soltetra.server

import dagger.internal.Preconditions

object NetworkModule_ProvideServerTimeSynchronizationFactory {
    @JvmStatic
    fun provideServerTimeSynchronization(instance: NetworkModule, serverTime: ServerTime) =
        Preconditions.checkNotNullFromProvides(serverTime as TimeSynchronization)!!
}
