package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.SoltetraApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * Restoring a profile bought on the web: one Web2AppServiceImpl for the restore screens and
 * listeners, and the listener that lets the restore-web screen open again once the profile is
 * deleted (Web2AppProfileDeleteListener).
 */
@InstallIn(SingletonComponent::class)
@Module
object Web2AppModule {

    @Provides
    @Singleton
    fun provideWeb2AppService(soltetraApi: SoltetraApi): Web2AppService = Web2AppServiceImpl(soltetraApi)

    @Provides
    @IntoSet
    fun provideOnProfileDeleteListener(): OnProfileDeleteListener = Web2AppProfileDeleteListener()
}
