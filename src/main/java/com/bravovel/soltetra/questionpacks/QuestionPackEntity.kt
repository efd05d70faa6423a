/*
 * Room entity for one row of the product table, also serving as its QuestionPack. It holds the
 * store id, question count, price, up to three description lines, ordering and screen flags, along
 * with sync, read and deleted markers. The secondary constructor fills in the fields that are not
 * passed, so a new row starts with no price and NOT_PURCHASED status.
 */
package com.bravovel.soltetra.questionpacks

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravovel.soltetra.server.Product
import java.time.Instant

@Entity(tableName = "product")
data class QuestionPackEntity(
        @PrimaryKey override val id: Int,
        override val storeProductId: String,
        override val questionCount: Int,
        val text: String,
        override val discountDescription: String?,
        val readDate: Instant?,
        val syncDate: Instant,
        val deleted: Boolean,
        override val price: String?,
        override val status: QuestionPackEntity.Status,
        override val firstDescriptionLine: String?,
        override val secondDescriptionLine: String?,
        override val thirdDescriptionLine: String?,
        val ordinal: Int,
        val priceOptionsScreen: Boolean,
        override val productType: ProductType,
        val purpose: Product.Purpose?,
        override val selectedByDefault: Boolean
) : QuestionPack {

    /**
     * Takes every column except price and status, setting price to null and status to
     * NOT_PURCHASED.
     */
    constructor(
        id: Int,
        storeProductId: String,
        questionCount: Int,
        text: String,
        discountDescription: String?,
        readDate: Instant?,
        syncDate: Instant,
        deleted: Boolean,
        firstDescriptionLine: String?,
        secondDescriptionLine: String?,
        thirdDescriptionLine: String?,
        ordinal: Int,
        priceOptionsScreen: Boolean,
        productType: ProductType,
        purpose: Product.Purpose?,
        selectedByDefault: Boolean
    ) : this(
        id,
        storeProductId,
        questionCount,
        text,
        discountDescription,
        readDate,
        syncDate,
        deleted,
        null,
        Status.NOT_PURCHASED,
        firstDescriptionLine,
        secondDescriptionLine,
        thirdDescriptionLine,
        ordinal,
        priceOptionsScreen,
        productType,
        purpose,
        selectedByDefault
    )


    /**
     * Becomes true once markRead stores a readDate for this row.
     */
    override val isRead get() = readDate != null

    /**
     * Purchase state for the product, updated through changeProductStatus and counted by
     * observeHasPurchasedProducts when PURCHASED.
     */
    enum class Status { PURCHASED, WAS_SEND, NOT_PURCHASED }

    /**
     * QUESTION rows feed the question product queries, and PACKAGE rows always appear in the price
     * options queries.
     */
    enum class ProductType {
        QUESTION, PACKAGE
    }
}
