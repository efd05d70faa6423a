/*
 * Exercises findOfferByTags, findOfferFallbackAlgorithm and getMinPricedOfferPhase on
 * ProductDetails returned by a BillingClient under Robolectric. details() connects and queries
 * without waiting, so the callbacks must have run before queryProductDetailsAsync returns. If they
 * have not, found is still empty and single() throws. The product ids and the offer ids asserted
 * on are whatever that billing client returns.
 */
package com.bravovel.soltetra.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The offer pick: by base-plan and offer tags, else by period and trial. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductDetailsExtTest {

    private fun details(productId: String): ProductDetails {
        // The purchase listener ignores updates; only product details are needed here.
        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener { _, _ -> }.build()
        client.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) = Unit
            override fun onBillingServiceDisconnected() = Unit
        })
        var found: List<ProductDetails> = emptyList()
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )).build()
        ) { _, list -> found = list }
        // single() also fails if the query returns more than one product.
        return found.single()
    }

    @Test
    fun `offers are picked by tag priority and a missing tag gives none`() {
        val week = details("sub_week_1")
        // Base-plan tags are tried in order, so "other" is passed over for "week"; among the offer
        // tags, "trial" is found before "intro".
        assertEquals("week-trial-3d", week.findOfferByTags(listOf("other", "week"), listOf("trial", "intro"))?.offerId)
        // A missing offer tag falls through to the next one in the list.
        assertEquals("week-intro", week.findOfferByTags(listOf("week"), listOf("missing", "intro"))?.offerId)
        // Null when no listed offer tag matches, or, on the next line, when no listed base-plan
        // tag matches.
        assertNull(week.findOfferByTags(listOf("week"), listOf("missing")))
        assertNull(week.findOfferByTags(listOf("month"), listOf("trial")))
    }

    @Test
    fun `the fallback prefers a trial offer of the trial length only when a trial is available`() {
        val offers = details("sub_week_1").subscriptionOfferDetails!!
        // With a trial available and a trial length of 3, the 3-day trial offer is picked. Without
        // a trial, or with a length of 5 that no offer has, the intro offer is picked.
        assertEquals("week-trial-3d", offers.findOfferFallbackAlgorithm("sub_week_1", true, 3, 7).offerId)
        assertEquals("week-intro", offers.findOfferFallbackAlgorithm("sub_week_1", false, 3, 7).offerId)
        assertEquals("week-intro", offers.findOfferFallbackAlgorithm("sub_week_1", true, 5, 7).offerId)
        val month = details("sub_month_1").subscriptionOfferDetails!!
        // No phase of a month base plan is counted in days, so the first base plan is kept.
        assertEquals("month", month.findOfferFallbackAlgorithm("sub_month_1", false, 0, 30).basePlanId)
    }

    @Test
    fun `the cheapest phase is found only among several phases`() {
        val offers = details("sub_week_1").subscriptionOfferDetails!!
        // The base plan alone (null offerId) gives null, because it does not have several phases
        // to compare.
        assertNull(offers.first { it.offerId == null }.getMinPricedOfferPhase())
        // The trial offer's cheapest phase is the free one, at 0 micros.
        assertEquals(0L, offers.first { it.offerId == "week-trial-3d" }.getMinPricedOfferPhase()!!.priceAmountMicros)
    }
}
