/*
 * Dagger provider that gathers the subscription, quote, horoscope, rectification and birth chart
 * services and passes them, in that order, to UnreadContentServiceImpl. get() resolves all five
 * providers each time, so each call creates a new service. unreadContent does the same from
 * instances already in hand.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.rectification.RectificationService
import com.bravovel.soltetra.subscriptions.SubscriptionService

import dagger.internal.Provider

class ApplicationModule_UnreadContentFactory(
  private val subServiceProvider: Provider<SubscriptionService>,
  private val quoteServiceProvider: Provider<QuoteService>,
  private val horoscopeServiceProvider: Provider<HoroscopeService>,
  private val rectificationServiceProvider: Provider<RectificationService>,
  private val birthChartServiceProvider: Provider<BirthChartService>,
) : Provider<UnreadContentServiceImpl> {
  override fun get(): UnreadContentServiceImpl =
    unreadContent(subServiceProvider.get(), quoteServiceProvider.get(), horoscopeServiceProvider.get(), rectificationServiceProvider.get(), birthChartServiceProvider.get())

  companion object {
    @JvmStatic
    fun unreadContent(
      subService: SubscriptionService,
      quoteService: QuoteService,
      horoscopeService: HoroscopeService,
      rectificationService: RectificationService,
      birthChartService: BirthChartService,
    ): UnreadContentServiceImpl =
      UnreadContentServiceImpl(subService, quoteService, horoscopeService, rectificationService, birthChartService)
  }
}
