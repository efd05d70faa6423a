/*
 * Builds DiscountViewModel over a stub PerQuestionProductService and the real price normalization
 * chain. The chain reads an in-memory purchase dao seeded with one question_1 store product at
 * $7.00. One test waits for the state to show the discount and its two prices, with no effect
 * emitted. The other gives no technical discount and waits for the Close effect, while the percent
 * stays empty.
 */
package com.bravovel.soltetra.discount

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatter
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProduct
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductEntity
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The discount screen (DiscountChoice of the chat's question flow): the per-question product's discount
 * is shown with the store's price and the discounted one; without a discount the screen closes at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountViewModelTest {

    private val dao = InMemoryPurchaseDao()
    private val formatter = object : PriceFormatter {
        // Two decimals in the US locale, so the format does not depend on the host's default
        // locale.
        override fun format(price: Float): String = String.format(Locale.US, "%.2f", price)
    }
    private val normalization =
        PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(dao), formatter))
    /**
     * Effects are collected on this scope, which is cancelled after each test.
     */
    private val collector = CoroutineScope(Dispatchers.Default)
    /**
     * Written from the collector's thread and read by the test thread.
     */
    private val effects = CopyOnWriteArrayList<DiscountOneOffEffects>()

    @After
    fun tearDown() = collector.cancel()

    private fun viewModel(product: PerQuestionProduct?): DiscountViewModel {
        // Set before each view model is created, with debug mode off.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        runBlocking {
            dao.setActualProducts(listOf("question_1"))
            dao.updateStoreProduct("question_1", "question_1", "question_1", "", "", null, emptyList(), "$7.00", "USD", null, null, null, 7_000_000, null, null)
        }
        val service = object : PerQuestionProductService {
            override suspend fun findProduct() = product
        }
        // Collection starts as the view model is returned, before the test begins waiting.
        return DiscountViewModel(DiscountState(), service, normalization).also { vm -> vm.effects.collect(collector) { effects += it } }
    }

    @Test
    fun theDiscountShowsTheStorePriceAndTheDiscountedOne() {
        // A $7.00 price with a 30 percent discount gives a crossed price of 7 / (1 − 0.30) = $10.
        // The test expects 30 as the shown percent, although visualDiscount is 30.9.
        val vm = viewModel(PerQuestionProductEntity(1, "question_1", 3, 0, visualDiscount = 30.9f, technicalDiscount = 30f, price = "$7.00"))
        awaitUntil { withState(vm) { it.discountPercent.isNotEmpty() } }
        val state = withState(vm) { it }
        assertEquals("30", state.discountPercent)
        assertEquals("$10", state.crossedPrice)
        assertEquals("$7", state.discountPrice)
        assertEquals(emptyList<DiscountOneOffEffects>(), effects.toList())
    }

    @Test
    fun withoutATechnicalDiscountTheScreenCloses() {
        val vm = viewModel(PerQuestionProductEntity(1, "question_1", 3, 0, visualDiscount = 30f, technicalDiscount = null, price = "$7.00"))
        // Polls until the view model emits Close.
        awaitUntil { Close in effects }
        assertEquals("", withState(vm) { it.discountPercent })
    }
}
