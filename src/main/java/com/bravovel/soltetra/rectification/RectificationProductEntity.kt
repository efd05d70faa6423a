/*
 * Row type for the rectification_products table, also exposed as a RectificationProduct. Column
 * names are fixed explicitly, so renaming a property does not change the schema. A null readDate
 * means the product is unread. The deleted flag hides a row from the DAO's actual-products and
 * unread-count queries, and a null status counts as not yet purchased.
 */
package com.bravovel.soltetra.rectification

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.Instant

@Entity(tableName = "rectification_products")
data class RectificationProductEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    override val id: Int,
    @ColumnInfo(name = "storeProductId")
    override val storeProductId: String,
    @ColumnInfo(name = "rectificationCount")
    override val rectificationCount: Int,
    @ColumnInfo(name = "text")
    override val text: String,
    @ColumnInfo(name = "ordinal")
    val ordinal: Int,
    @ColumnInfo(name = "descriptionLine1")
    override val descriptionLine1: String?,
    @ColumnInfo(name = "descriptionLine2")
    override val descriptionLine2: String?,
    @ColumnInfo(name = "descriptionLine3")
    override val descriptionLine3: String?,
    @ColumnInfo(name = "discountDescription")
    override val discountDescription: String?,
    @ColumnInfo(name = "readDate")
    val readDate: Instant?,
    @ColumnInfo(name = "syncDate")
    val syncDate: Instant,
    @ColumnInfo(name = "deleted")
    val deleted: Boolean,
    @ColumnInfo(name = "price")
    override val price: String?,
    @ColumnInfo(name = "status")
    override val status: Status?,
    @ColumnInfo(name = "rectification_screen")
    val rectificationScreen: Boolean
) : RectificationProduct {

    /**
     * Derived from readDate and not stored, so marking a product read only needs readDate set.
     */
    override val isRead: Boolean get() = readDate != null

    /**
     * Stored in the nullable status column and changed through the DAO's changeProductStatus
     * methods.
     */
    enum class Status {
        PURCHASED, WAS_SEND, DELIVERING, OWNED
    }
}
