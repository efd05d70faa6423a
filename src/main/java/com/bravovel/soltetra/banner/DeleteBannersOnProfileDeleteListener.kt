/*
 * A profile-deletion hook that removes every stored banner row through the DAO's unconditional
 * delete query.
 */
package com.bravovel.soltetra.banner

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener

internal class DeleteBannersOnProfileDeleteListener(private val bannerDao: BannerDao) :
    OnProfileDeleteListener {
    override suspend fun profileWasDeleted() {
        bannerDao.deleteAllBanners()
    }
}
