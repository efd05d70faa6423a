/*
 * A public contract for observing banner lists and recording, by banner id, that a banner was
 * shown or hidden.
 */
package com.bravovel.soltetra.banner

import kotlinx.coroutines.flow.Flow

interface BannerService {
    fun observeBanners(): Flow<List<Banner>>
    suspend fun showBanner(bannerId: Long)
    suspend fun hideBanner(bannerId: Long)
}
