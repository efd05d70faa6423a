/*
 * Stored per-question product row: the server-sent fields plus a price string that stays null
 * until store prices are written.
 */
package com.bravovel.soltetra.chat.perquestionproduct

data class PerQuestionProductEntity(
        val id: Int,
        override val storeProductId: String,
        val creditsToGetFreeQuestion: Int,
        val ordinal: Int,
        override val visualDiscount: Float?,
        override val technicalDiscount: Float?,
        val price: String?
) : PerQuestionProduct
