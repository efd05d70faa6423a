/*
 * Room row for one store product, used both as a donation and as a tip. It exposes the Donation
 * view, in which read state and type are derived from the nullable columns.
 */
package com.bravovel.soltetra.donation

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bravovel.soltetra.server.Product

import java.time.Instant

@Entity(tableName = "donation")
data class DonationEntity(
    @PrimaryKey override val id: Int,
    override val storeProductId: String,
    val text: String,
    override val price: String?,
    override val selectedByDefault: Boolean,
    val deleted: Boolean,
    val ordinal: Int,
    val status: Status,
    val purpose: Product.Purpose?,
    val readDate: Instant?,
    val syncDate: Instant?
) : Donation {

    /**
     * Read means a readDate has been set, for example by markRead in the DAO.
     */
    override val isRead: Boolean
        get() = readDate != null

    override val isDeleted: Boolean
        get() = deleted

    /** A row without a purpose counts as a donation, as the DAO's queries take it. */
    override val type: Donation.Type
        get() = if (purpose == Product.Purpose.TIP) Donation.Type.TIP else Donation.Type.DONATION

    /**
     * The DAO's SQL compares these names as literal strings, so renaming a constant breaks those
     * queries.
     */
    enum class Status {
        PURCHASED, WAS_SEND, NOT_PURCHASED
    }
}
