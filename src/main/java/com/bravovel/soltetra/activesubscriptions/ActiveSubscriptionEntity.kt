/*
 * Room table row for one active subscription, keyed by id and exposed through the
 * ActiveSubscription interface.
 */
package com.bravovel.soltetra.activesubscriptions

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravovel.soltetra.server.ActiveSubscription.RenewingStatus

@Entity
data class ActiveSubscriptionEntity(
    @PrimaryKey
    val id: String,
    override val renewingStatus: RenewingStatus,
    override val storeDescription: String?,
) : ActiveSubscription
