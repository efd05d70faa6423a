package com.bravovel.soltetra.freecontent.qoutes

/**
 * What the quotes screen shows: [Loading] or [Loaded].
 */
sealed class QuoteContent

/**
 * Quotes content is loading.
 */
object Loading : QuoteContent()

/**
 * The quotes screen's header; HeaderView.setData picks its views per subtype.
 */
sealed class Header

/**
 * Header with the credit message the server sent for the read quote.
 */
data class CreditMessageHeader(val message: String) : Header()

/**
 * What QuoteService.observeActual emits: [QuotesLoading] or [QuotesLoadSuccess].
 */
sealed class QuotesLoadResult

/**
 * One-off events of the quotes screen.
 */
sealed class QuoteOneOffEvent

/**
 * Closes the quotes screen.
 */
object Close : QuoteOneOffEvent()

/**
 * One-off effects of the quote reminder settings.
 */
sealed interface QuotesPreferencesEffect
