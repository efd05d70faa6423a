/*
 * Parameterless one-off event about completing the profile for a quote.
 */
package com.bravovel.soltetra

object CompleteProfileToViewQuote : OneOffEvent()
