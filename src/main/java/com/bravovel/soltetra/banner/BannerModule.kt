package com.bravovel.soltetra.banner

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.ChangesListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The banner's bindings: the service (phones), its changes listener (a no-op on tablets) and the
 * profile-delete listener that drops the stored banners.
 */
@InstallIn(SingletonComponent::class)
@Module
class BannerModule {

    @Provides
    internal fun provideBannerService(service: BannerServiceImpl): BannerService = service

    @Provides
    internal fun deleteBannersOnProfileDelete(bannerDao: BannerDao): OnProfileDeleteListener =
        DeleteBannersOnProfileDeleteListener(bannerDao)
}

/**
 * The listener that tablets get instead of the banner service: BannerChangeListener, under the
 * name the component uses.
 */
internal class `BannerModule$provideChangeListener$1` private constructor() {
    companion object {
        @JvmField
        val INSTANCE: ChangesListener = BannerChangeListener
    }
}
