/*
 * Tests how PaywallOpenerImpl and SecondaryPaywallOpenerImpl choose a destination, using a
 * navigator that records each NavDirections. Each case checks both the returned Boolean and the
 * exact directions in call order. Each test builds one PaywallContext and varies it with copy(),
 * so every false result must come with no recorded navigation. No screen is shown; only the
 * destination and its question argument are checked.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.nextactions.PaywallOpenerImpl
import com.bravovel.soltetra.nextactions.PrimaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallNavigatorImpl
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpenerImpl
import com.bravovel.soltetra.questionpacks.QuestionPackEntity
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseScheme
import com.bravovel.soltetra.server.ApplicationSettings.PurchaseSchemeMode
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.LocalVisualStatus
import com.bravovel.soltetra.subscriptions.SubscriptionEntity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Paywalls: which paywall opens for the server's purchase scheme and modes. The primary
// screen needs its offers (a bundle mode needs bundles; a subscription mode needs
// SUBSCRIPTION_THEN_SUBSCRIPTION and primary subscriptions), else the secondary one is tried;
// a mode without a screen of its own opens Short; closing a primary opens the secondary only when
// it has offers.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallChoiceTest {

    /**
     * Filled in call order; each test compares it whole at its end.
     */
    private val opened = mutableListOf<NavDirections>()
    private val navigator = object : AppScopeNavigator {
        override fun doActionOnFragment(block: Fragment.() -> Unit) = Unit
        override fun navigateTo(navDirections: NavDirections) { opened += navDirections }
    }
    /**
     * The same recording navigator backs both the primary and the secondary navigators, so opened
     * mixes their directions in call order.
     */
    private val opener = PaywallOpenerImpl(PrimaryPaywallNavigatorImpl(navigator), SecondaryPaywallNavigatorImpl(navigator))

    @Test
    fun `the primary paywall needs its offers, else the secondary opens, else none`() {
        val scheme = PaywallContext(
            questionUuid = "q-1",
            purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
            purchaseSchemeMode = PurchaseSchemeMode.MEMBERSHIP_1,
            purchaseSchemeSecondaryMode = PurchaseSchemeMode.CONTRAST_PAYWALL_2,
        )
        // Primary subscriptions are present, so MEMBERSHIP_1 opens its primary screen.
        assertTrue(opener.openPaywall(scheme.copy(primarySubscriptions = listOf(subscription(1)))))
        // With no primary subscriptions but a secondary one, the opener falls back to the
        // secondary CONTRAST_PAYWALL_2.
        assertTrue(opener.openPaywall(scheme.copy(secondarySubscriptions = listOf(subscription(2)))))
        // Neither list has offers, so nothing opens and openPaywall returns false.
        assertFalse(opener.openPaywall(scheme))
        // Three calls give two entries, and both carry q-1 as the question.
        assertEquals(
            listOf(NavGraphDirections.paywallPrimaryMembership1("q-1"), NavGraphDirections.paywallSecondaryContrastPaywall2("q-1")),
            opened,
        )
    }

    @Test
    fun `a bundle mode opens on bundles under any scheme, a subscription mode only under subscription then subscription`() {
        // No questionUuid is given, so the expected directions carry null.
        val bundles = PaywallContext(
            purchaseScheme = PurchaseScheme.PER_QUESTION_AND_PACKAGE,
            purchaseSchemeMode = PurchaseSchemeMode.BUNDLE_SHORT_1,
            bundleProducts = listOf(pack()),
            primarySubscriptions = listOf(subscription(1)),
        )
        // BUNDLE_SHORT_1 opens under PER_QUESTION_AND_PACKAGE because bundles are present.
        assertTrue(opener.openPaywall(bundles))
        // A subscription mode under PER_QUESTION_AND_PACKAGE opens nothing, even with primary
        // subscriptions present.
        assertFalse(opener.openPaywall(bundles.copy(purchaseSchemeMode = PurchaseSchemeMode.CONTRAST_PAYWALL_1)))
        // Without bundles the bundle mode opens nothing, and no secondary mode is set to fall back
        // to.
        assertFalse(opener.openPaywall(bundles.copy(bundleProducts = emptyList())))
        assertEquals(listOf(NavGraphDirections.paywallPrimaryBundleShort1(null)), opened)
    }

    @Test
    fun `modes without a screen of their own open Short, and closing a primary opens the secondary only with offers`() {
        val context = PaywallContext(
            purchaseScheme = PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION,
            purchaseSchemeMode = PurchaseSchemeMode.SHORT_PROMO_FIRST,
            purchaseSchemeSecondaryMode = PurchaseSchemeMode.FIRST_3_OPTIONS_ONLY,
            primarySubscriptions = listOf(subscription(1)),
        )
        // SHORT_PROMO_FIRST opens paywallPrimaryShort.
        assertTrue(opener.openPaywall(context))
        val secondary = SecondaryPaywallOpenerImpl(SecondaryPaywallNavigatorImpl(navigator))
        // No secondary subscriptions: the call returns false and records nothing.
        assertEquals(false, secondary.openSecondaryPaywallIfNeeded("q-2", context))
        // With a secondary offer, FIRST_3_OPTIONS_ONLY opens paywallSecondaryShort with the q-2
        // passed here, not the context's null question.
        assertEquals(true, secondary.openSecondaryPaywallIfNeeded("q-2", context.copy(secondarySubscriptions = listOf(subscription(2)))))
        // PROFILE_PAYWALL_1 as the secondary mode opens nothing, even with an offer.
        assertEquals(false, secondary.openSecondaryPaywallIfNeeded("q-2", context.copy(purchaseSchemeSecondaryMode = PurchaseSchemeMode.PROFILE_PAYWALL_1, secondarySubscriptions = listOf(subscription(2)))))
        assertEquals(listOf(NavGraphDirections.paywallPrimaryShort(null), NavGraphDirections.paywallSecondaryShort("q-2")), opened)
    }

    /**
     * A monthly primary offer whose store id follows its id; for example, id 1 gives subs_1.
     */
    private fun subscription(id: Int) = SubscriptionEntity(
        id = id, storeProductId = "subs_$id", replaceProductIds = emptyList(), serverStatus = LocalVisualStatus.NOT_PURCHASED,
        text = "Plan $id", ordinal = id, active = true, subscriptionPeriod = "P1M", descriptionLine1 = null,
        descriptionLine2 = null, descriptionLine3 = null, selectAstrologer = false, increasedQuestionLength = false,
        discountDescription = null, readDate = null, syncDate = Instant.EPOCH, deleted = false, localStatus = null,
        price = null, selectedByDefault = false, purpose = Product.Purpose.PRIMARY_OFFER, subscriptionScreen = true,
        discountValue = 0f, freeTrialPeriod = null, questionsCount = 3, trialAvailable = false,
        basePlanTagsByPriority = emptyList(), offerTagsByPriority = emptyList(), subscriptionPeriodDays = 30,
    )

    /**
     * Positional arguments; these tests rely only on the pack being present in bundleProducts.
     */
    private fun pack() = QuestionPackEntity(
        1, "pack_3", 3, "Three questions", null, null, Instant.EPOCH, false, null, null, null, 1, true,
        QuestionPackEntity.ProductType.PACKAGE, Product.Purpose.PRIMARY_OFFER, false,
    )
}
