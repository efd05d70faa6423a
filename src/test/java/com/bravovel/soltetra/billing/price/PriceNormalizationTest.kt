/*
 * Runs store prices kept in an InMemoryPurchaseDao through PriceNormalizationImpl over
 * PriceCalculationImpl and checks the final strings. product stores one product's store price and
 * micros, and with trial it also stores subscription info. price normalises one product with one
 * algorithm and reads one result.
 */
package com.bravovel.soltetra.billing.price

import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Store prices through the price calculation: zero decimals dropped only when every price has them. */
class PriceNormalizationTest {
    private val dao = InMemoryPurchaseDao()
    /**
     * The formatter is pinned to the US locale with two decimals, so 3f becomes "3.00" on any
     * machine, and the normalisation decides whether ".00" stays.
     */
    private val formatter = object : PriceFormatter {
        override fun format(price: Float): String = String.format(Locale.US, "%.2f", price)
    }
    private val normalization =
        PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(dao), formatter))

    /**
     * micros is the amount the calculations work from: 9_000_000 is 9.00. price is the store's
     * formatted string, whose currency placement the results keep.
     */
    private fun product(id: String, price: String, micros: Long, trial: Boolean = false, min: String? = null, minMicros: Long? = null) = runBlocking {
        dao.setActualProducts(listOf(id))
        dao.updateStoreProduct(id, id, id, "", "", null, emptyList(), price, "USD", null, null, null, micros, min, minMicros)
        if (trial) dao.updateSubscriptionInfo(id, emptyList(), emptyList(), true, 7, 3)
    }

    /**
     * Throws a NullPointerException if the product or the algorithm's key is missing from the
     * result map.
     */
    private fun price(id: String, algorithm: PriceCalculationAlgorithm, key: PriceCalculationEnum) =
        runBlocking { normalization.normalizePrices(mapOf(id to setOf(algorithm))) }[id]!![key]!!.price

    @Test
    fun `zero decimals are dropped only when every price has them`() {
        product("a", "$9.00", 9_000_000)
        product("b", "19,00 €", 19_000_000)
        product("c", "$6.99", 6_990_000)
        val google = setOf<PriceCalculationAlgorithm>(PriceCalculationAlgorithm.NoModification)
        val whole = runBlocking { normalization.normalizePrices(mapOf("a" to google, "b" to google)) }
        assertEquals("$9", whole["a"]!![PriceCalculationEnum.GOOGLE]!!.price)
        assertEquals("19 €", whole["b"]!![PriceCalculationEnum.GOOGLE]!!.price)
        // "$9.00" keeps its zeros here because "$6.99" is normalised with it. With "19,00 €"
        // instead, both dropped them.
        val mixed = runBlocking { normalization.normalizePrices(mapOf("a" to google, "c" to google)) }
        assertEquals("$9.00", mixed["a"]!![PriceCalculationEnum.GOOGLE]!!.price)
    }

    @Test
    fun `per-question, crossed and trial prices keep the currency on its side`() {
        product("pack", "$9.00", 9_000_000)
        product("sub", "14,00 €", 14_000_000, trial = true, min = "1,99 €", minMicros = 1_990_000)
        // 9.00 over 3 questions is 3.00, written "$3" once the zeros are dropped.
        assertEquals("$3", price("pack", PriceCalculationAlgorithm.PerQuestion(3), PriceCalculationEnum.PER_QUESTION))
        // Expected crossed price: 14.00 / (1 − 0.30) = 20.00, shown as "20 €" with the euro sign
        // kept on the right.
        assertEquals("20 €", price("sub", PriceCalculationAlgorithm.Discount(30f), PriceCalculationEnum.DISCOUNT))
        assertEquals("1,99 €", price("sub", PriceCalculationAlgorithm.Trial, PriceCalculationEnum.TRIAL))
        // A 100% discount yields an empty string rather than a price.
        assertEquals("", price("pack", PriceCalculationAlgorithm.Discount(100f), PriceCalculationEnum.DISCOUNT))
    }
}
