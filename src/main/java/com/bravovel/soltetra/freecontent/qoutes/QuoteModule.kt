package com.bravovel.soltetra.freecontent.qoutes

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The quote of the day and the collection: one QuoteServiceImpl as service, changes listener and
 * network job (reads sent as POST content/read, likes as POST/DELETE content/favorite), and the
 * listener that clears the quotes when the profile is deleted.
 */
@InstallIn(SingletonComponent::class)
@Module
object QuoteModule {

    @Provides
    @Singleton
    fun provideQuoteService(
        quoteDao: QuoteDao,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
        soltetraApi: SoltetraApi,
    ): QuoteServiceImpl = QuoteServiceImpl(quoteDao, visualStatusManager, soltetraApi)

    @Provides
    fun quoteService(service: QuoteServiceImpl): QuoteService = service

    @Provides
    @IntoSet
    fun quoteChangesListener(service: QuoteServiceImpl): ChangesListener = service

    @Provides
    @IntoSet
    fun quoteNetworkJob(service: QuoteServiceImpl): SuspendableNetworkJobSource = service

    @Provides
    @IntoSet
    fun provideOnProfileDeleteListenerForQuotes(quoteDao: QuoteDao): OnProfileDeleteListener =
        QuotesProfileDeleteListener(quoteDao)
}

/**
 * The listener that provideOnProfileDeleteListenerForQuotes() gives, QuotesProfileDeleteListener,
 * under the name the component uses.
 */
internal class `QuoteModule$provideOnProfileDeleteListenerForQuotes$1`(quoteDao: QuoteDao) :
    OnProfileDeleteListener by QuotesProfileDeleteListener(quoteDao)
