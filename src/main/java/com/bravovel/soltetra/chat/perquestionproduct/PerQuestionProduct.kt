/*
 * Read view of a per-question store product and its optional discounts.
 */
package com.bravovel.soltetra.chat.perquestionproduct

interface PerQuestionProduct {
    val storeProductId: String
    val visualDiscount: Float?
    val technicalDiscount: Float?
}
