package com.bravovel.soltetra.server

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class NetworkModule {
    /**
     * Both bindings hand out the same ServerTime; a cast throws ClassCastException if it lacks
     * that interface.
     */
    @Provides
    fun latestSeenMessageInfo(
        serverTime: ServerTime,
    ): LatestSeenMessageInfo = serverTime as LatestSeenMessageInfo

    @Provides
    fun provideServerTimeSynchronization(
        serverTime: ServerTime,
    ): TimeSynchronization = serverTime as TimeSynchronization
}
