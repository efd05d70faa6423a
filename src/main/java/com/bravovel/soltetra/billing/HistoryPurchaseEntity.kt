/*
 * Room row that stores a store history purchase's fields inline, together with whether it has been
 * sent to the server.
 */
package com.bravovel.soltetra.billing

import androidx.room.Embedded
import androidx.room.Entity

@Entity
data class HistoryPurchaseEntity(
    @Embedded val storeHistoryPurchase: StoreHistoryPurchase,

    val isSentToServer: Boolean
)
