/*
 * Contract for question pack products: fetching current bundle products, observing products
 * filtered by one or more product types, buying by id, marking a product read, sending purchase
 * facts, and observing whether any pack was bought.
 */
package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.billing.BillingBuyResult
import java.io.Serializable
import kotlinx.coroutines.flow.Flow

interface QuestionPackService {
    suspend fun getActualBundleProducts(): List<QuestionPack>

    fun observeActualPriceOptionsProducts(
        vararg productType: QuestionPackEntity.ProductType,
    ): Flow<List<QuestionPack>>

    suspend fun buyQuestionPack(productId: Int): BillingBuyResult

    suspend fun markRead(productId: Int)

    suspend fun processSendingFactOfPurchase()

    fun observeHasPurchasedQuestionPack(): Flow<Boolean>
}
