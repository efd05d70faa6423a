/*
 * Provider of QuoteServiceImpl. Each get call takes a QuoteDao, a VisualStatusManager and a
 * SoltetraApi from its providers and passes them to QuoteModule.provideQuoteService. Nothing is
 * resolved at construction, so the dependencies are looked up only when a service is requested.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.internal.Provider

class `QuoteModule_ProvideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
    private val quoteDaoProvider: Provider<QuoteDao>,
    private val visualStatusManagerProvider: Provider<VisualStatusManager<AstrologerVisualStatus>>,
    private val soltetraApiProvider: Provider<SoltetraApi>
) : Provider<QuoteServiceImpl> {
    /**
     * Whether repeated calls return one shared instance depends on the providers and on
     * QuoteModule, not on this class.
     */
    override fun get(): QuoteServiceImpl =
        `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(quoteDaoProvider.get(), visualStatusManagerProvider.get(), soltetraApiProvider.get())

    companion object {
        // JvmStatic lets Java callers build the service straight from ready instances, without the
        // providers.
        @JvmStatic
        fun `provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            quoteDao: QuoteDao,
            visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
            soltetraApi: SoltetraApi
        ): QuoteServiceImpl = QuoteModule.provideQuoteService(quoteDao, visualStatusManager, soltetraApi)
    }
}
