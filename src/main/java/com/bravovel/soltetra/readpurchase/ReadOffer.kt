/*
 * Shape shared by read offers: an offer id and when it was read.
 */
package com.bravovel.soltetra.readpurchase

import java.time.Instant

interface ReadOffer {
    val offerId: Int
    val readDate: Instant
}
