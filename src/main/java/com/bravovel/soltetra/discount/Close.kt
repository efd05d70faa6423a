/*
 * Close is the one-off effect that makes the discount dialog dismiss itself.
 */
package com.bravovel.soltetra.discount

object Close : DiscountOneOffEffects()
