/*
 * Hilt module for the singleton component. It exposes the one ServerTime object under two more
 * interfaces by casting, which throws ClassCastException if that object lacks the interface, and
 * builds the API config from build settings.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class NetworkModule {
    @Provides
    fun latestSeenMessageInfo(
        serverTime: ServerTime,
    ): LatestSeenMessageInfo = serverTime as LatestSeenMessageInfo

    @Provides
    fun provideServerTimeSynchronization(
        serverTime: ServerTime,
    ): TimeSynchronization = serverTime as TimeSynchronization

    /** The backend's base URL comes from the build setting (BuildConfig.API_URL); it ends in "/". */
    @Provides
    fun provideApiConfig(): ApiConfig = ApiConfig(
        baseUrl = BuildConfig.API_URL.let { if (it.endsWith("/")) it else "$it/" },
        debug = BuildConfig.DEBUG,
    )
}
