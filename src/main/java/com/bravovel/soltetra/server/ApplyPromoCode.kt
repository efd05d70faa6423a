package com.bravovel.soltetra.server

/**
 * Bound to the SoltetraApi member, so renaming or removing that member breaks compilation here.
 */
private val applyPromoCodeReference = SoltetraApi::applyPromoCode
