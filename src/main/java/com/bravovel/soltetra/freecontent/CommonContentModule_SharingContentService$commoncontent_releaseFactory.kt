/*
 * Factory that turns the DAO and API providers into a SharingServiceImpl by calling
 * CommonContentModule.sharingContentService.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.SoltetraApi
import javax.inject.Provider

/**
 * Each get() builds a SharingServiceImpl through CommonContentModule; the component caches it.
 */
class `CommonContentModule_SharingContentService$commoncontent_releaseFactory`(
    private val sharingDaoProvider: Provider<SharingDao>,
    private val soltetraApiProvider: Provider<SoltetraApi>,
) : Provider<SharingServiceImpl> {
    /**
     * Both dependencies are fetched on each call, not at construction.
     */
    override fun get(): SharingServiceImpl =
        `sharingContentService$commoncontent_release`(sharingDaoProvider.get(), soltetraApiProvider.get())

    companion object {
        // With @JvmStatic, Java code can build the service without a factory instance.
        @JvmStatic
        fun `sharingContentService$commoncontent_release`(sharingDao: SharingDao, soltetraApi: SoltetraApi): SharingServiceImpl =
            CommonContentModule.sharingContentService(sharingDao, soltetraApi)
    }
}
