/*
 * Load result holding the loaded quotes and a stop-animation flag.
 */
package com.bravovel.soltetra.freecontent.qoutes

data class QuotesLoadSuccess(
  val quotes: List<Quote>,
  val withStopAnimation: Boolean
) : QuotesLoadResult() {

  /**
   * Mixes both fields, so values that are equal under the data class equals share a hash.
   */
  override fun hashCode(): Int = withStopAnimation.hashCode() * 31 + quotes.hashCode()

  override fun toString(): String =
    "QuotesLoadSuccess(withStopAnimation=$withStopAnimation, quotes=$quotes)"
}
