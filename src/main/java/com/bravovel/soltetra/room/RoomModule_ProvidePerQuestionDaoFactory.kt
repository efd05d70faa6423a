/*
 * Builds a QuoteService backed by QuoteServiceImpl from a quote DAO, the visual status manager and
 * the server API. get() resolves the three providers in that order and passes them to
 * provideQuoteService(), which returns a new implementation on each call.
 */
package com.bravovel.soltetra.room

import com.bravovel.soltetra.freecontent.qoutes.QuoteDao
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.freecontent.qoutes.QuoteServiceImpl
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager

import javax.inject.Provider

class RoomModule_ProvidePerQuestionDaoFactory(
  private val quoteDaoProvider: Provider<QuoteDao>,
  private val visualStatusManagerProvider: Provider<VisualStatusManager>,
  private val soltetraApiProvider: Provider<SoltetraApi>,
) : Provider<QuoteService> {
  override fun get(): QuoteService = provideQuoteService(quoteDaoProvider.get(), visualStatusManagerProvider.get(),
      soltetraApiProvider.get())

  public companion object {
    // internal keeps this builder visible only inside the module.
    @JvmStatic
    internal fun provideQuoteService(
      quoteDao: QuoteDao,
      visualStatusManager: VisualStatusManager,
      soltetraApi: SoltetraApi,
    ): QuoteService = QuoteServiceImpl(quoteDao,
        visualStatusManager, soltetraApi)
  }
}
