package com.bravovel.soltetra.freecontent.qoutes

import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.internal.Provider

class QuoteModule_ProvideQuoteService(
    private val quoteDaoProvider: Provider<QuoteDao>,
    private val visualStatusManagerProvider: Provider<VisualStatusManager>,
    private val soltetraApiProvider: Provider<SoltetraApi>
) : Provider<QuoteServiceImpl> {
    /**
     * Each get() builds a new QuoteServiceImpl from fresh provider values; no instance is cached
     * here.
     */
    override fun get(): QuoteServiceImpl =
        provideQuoteService(quoteDaoProvider.get(), visualStatusManagerProvider.get(), soltetraApiProvider.get())

    companion object {
        // Exposed as a static method so Java callers need no companion instance.
        @JvmStatic
        internal fun provideQuoteService(
            quoteDao: QuoteDao,
            visualStatusManager: VisualStatusManager,
            soltetraApi: SoltetraApi
        ): QuoteServiceImpl = QuoteServiceImpl(quoteDao, visualStatusManager, soltetraApi)
    }
}
