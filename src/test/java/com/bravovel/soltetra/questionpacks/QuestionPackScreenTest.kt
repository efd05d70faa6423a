/*
 * Shows QuestionPackFragment in a Robolectric host after the rig's changes have given the question
 * pack service its packs. Its view model is built by hand from that service, the Play billing
 * service and the price chain over the same purchase dao. The test waits until the list's single
 * row shows the store price on its buy button, then checks that row's question count.
 */
package com.bravovel.soltetra.questionpacks

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.NoReadOffers
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ScreenHost
import com.bravovel.soltetra.ScreenTestApp
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.assistedFactory
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatterImpl
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl
import dagger.hilt.android.components.FragmentComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The question packs screen lists the server's packs as rows of QuestionPackProductView, each with its count
// and store price on its buy button.
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class QuestionPackScreenTest {
    private val rig = ServiceRig()
    /**
     * Initializers run in order, so pack_3 is marked actual in the purchase dao before the billing
     * service over that dao is built.
     */
    private val purchases = InMemoryPurchaseDao().also { runBlocking { it.setActualProducts(listOf("pack_3")) } }
    private val service = rig.questionPackService(GooglePlayBillingService(RuntimeEnvironment.getApplication(), purchases, rig.appScope))

    @After
    fun tearDown() = rig.close()

    @Test
    fun thePacksAreListedWithTheirCountsAndPrices() {
        // Registered before pullChanges so the changes reach the service.
        rig.listeners += service
        runBlocking { rig.api.pullChanges() }
        (rig.app as ScreenTestApp).viewModels = mapOf(
            assistedFactory { state: QuestionPackState ->
                QuestionPackViewModel(
                    state, service, emptyFlow(),
                    PriceNormalizationImpl(PriceCalculationImpl(StoreProductPriceInfoProviderImpl(purchases), PriceFormatterImpl())),
                    AppConfigServiceImpl(),
                )
            },
        )
        // Mavericks gets its config before the fragment creates any view model; false turns debug
        // mode off and the view models run on Dispatchers.Default.
        Mavericks.initialize(rig.app, MavericksViewModelConfigFactory(false, Dispatchers.Default))
        // The host's fragment component injects nothing into QuestionPackFragment; the screen's
        // view model comes from the factory set on the app above.
        val host = ScreenHost.start(object : FragmentComponent, QuestionPackFragment_GeneratedInjector {
            override fun injectQuestionPackFragment(questionPackFragment: QuestionPackFragment) = Unit
        })
        val screen = QuestionPackFragment().apply {
            // showOnlyQuestionPackage is set to true in the fragment's arguments before it is
            // shown.
            arguments = android.os.Bundle().apply { putBoolean("showOnlyQuestionPackage", true) }
            show(host.supportFragmentManager, "packs")
        }
        var row: QuestionPackProductView? = null
        // Each run of the block looks up the list's only QuestionPackProductView and keeps it in
        // row. The count check below therefore reads the same row whose buy button showed $6.99.
        awaitUntil {
            row = screen.view?.findViewById<RecyclerView>(R.id.questionPackProducts)
                ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<QuestionPackProductView>().singleOrNull() }
            row?.findViewById<TextView>(R.id.tvBuyQuestionPackProduct)?.text?.toString() == "$6.99"
        }
        assertEquals("3", row!!.findViewById<TextView>(R.id.tvQuestionsCount).text.toString())
    }
}
