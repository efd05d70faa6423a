package com.bravovel.soltetra

import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.rectification.RectificationService
import com.bravovel.soltetra.subscriptions.SubscriptionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * How much content the user has not seen yet (offers, quotes, horoscopes, readings), for the
 * badges of the chat header and the launcher.
 */
interface UnreadContentService {
    fun observeUnreadCount(): Flow<Int>
}

/** The sum of the unread counts of the subscriptions, quotes, horoscopes, rectification and birth chart. */
class UnreadContentServiceImpl(
    private val subService: SubscriptionService,
    private val quoteService: QuoteService,
    private val horoscopeService: HoroscopeService,
    private val rectificationService: RectificationService,
    private val birthChartService: BirthChartService,
) : UnreadContentService {

    override fun observeUnreadCount(): Flow<Int> = combine(
        subService.observeUnreadCount(),
        quoteService.observeUnreadCount(),
        horoscopeService.observeUnreadCount(),
        rectificationService.observeUnreadCount(),
        birthChartService.observeUnreadCount(),
    ) { counts -> counts.sum() }
}
