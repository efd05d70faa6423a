package com.bravovel.soltetra.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.NetworkJobActivationStatusPublisher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The profile deletion's own listeners: OnDeleteProfileHelper pauses the network jobs while the
 * profile is deleted and resumes them when the handling ends; the profile flags are reset.
 */
@InstallIn(SingletonComponent::class)
@Module
object DeleteProfileHelperModule {

    @Provides
    @Singleton
    fun deleteProfileHelper(networkJobExecutor: NetworkJobActivationStatusPublisher): OnDeleteProfileHelper =
        OnDeleteProfileHelper(networkJobExecutor)

    @Provides
    @IntoSet
    fun provideOnProfileDeleteListener(deleteProfileHelper: OnDeleteProfileHelper): OnProfileDeleteListener =
        deleteProfileHelper

    @Provides
    @IntoSet
    fun provideOnProfileDeleteCompleteListener(deleteProfileHelper: OnDeleteProfileHelper): OnProfileDeleteCompleteListener =
        deleteProfileHelper

    @Provides
    @IntoSet
    fun clearProfileCompletePreference(): OnProfileDeleteListener = ClearProfileCompletePreferenceListener()
}

/**
 * The listener that clearProfileCompletePreference() gives, ClearProfileCompletePreferenceListener,
 * under the name the component uses.
 */
internal class `DeleteProfileHelperModule$clearProfileCompletePreference$1` :
    OnProfileDeleteListener by ClearProfileCompletePreferenceListener()
