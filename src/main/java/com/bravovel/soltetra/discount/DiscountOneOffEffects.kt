/*
 * Sealed root of single-shot events that the discount view model sends to its screen.
 */
package com.bravovel.soltetra.discount

sealed class DiscountOneOffEffects ()
