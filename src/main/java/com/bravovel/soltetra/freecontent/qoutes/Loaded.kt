/*
 * Loaded content state: the quote list, the last quote and an animation flag.
 */
package com.bravovel.soltetra.freecontent.qoutes

data class Loaded(
    val withStopAnimation: Boolean,
    val lastQuote: Quote?,
    val quoteCollection: List<Quote>
) : QuoteContent()
