/*
 * Room row for one read offer, keyed by offer id, so each offer is stored at most once.
 */
package com.bravovel.soltetra.readpurchase

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "ReadProducts")
data class ReadPurchaseOfferEntity(
    @PrimaryKey
    override val offerId: Int,
    override val readDate: Instant
) : ReadOffer
