/*
 * Turns a purchase scheme mode into navigation directions for the matching primary paywall screen
 * and hands them to the app-scope navigator. Most modes map to their own screen and pass the uuid
 * through, a few share a screen, and any mode not listed falls through to the short paywall. Each
 * call logs the chosen directions and mode, then navigates exactly once, because every branch
 * yields a non-null destination.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.server.ApplicationSettings

import mu.KotlinLogging

/**
 * Primary counterpart of SecondaryPaywallNavigatorImpl; unlike the secondary side, no mode is left
 * without a screen here, so a call always leads to navigateTo.
 */
class PrimaryPaywallNavigatorImpl(private val navigator: AppScopeNavigator) : PaywallNavigator {

    private val log = KotlinLogging.logger {}
    override fun navigateToPaywall(
        purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode,
        uuid: String?
    ) {
        // Some modes share a screen: SPECIAL_EVENT_PAYWALL_1 opens CONTRAST_PAYWALL_1's screen, and
        // MULTIPLE_SUBSCRIPTIONS_VALUE opens FIRST_3_OPTIONS's screen.
        val directions = when (purchaseSchemeMode) {
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1,
            ApplicationSettings.PurchaseSchemeMode.SPECIAL_EVENT_PAYWALL_1,
            -> NavGraphDirections.paywallPrimaryContrastPaywall1(uuid)
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_2 -> NavGraphDirections.paywallPrimaryContrastPaywall2(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_3 -> NavGraphDirections.paywallPrimaryContrastPaywall3(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.FIRST_3_OPTIONS,
            ApplicationSettings.PurchaseSchemeMode.MULTIPLE_SUBSCRIPTIONS_VALUE,
            -> NavGraphDirections.paywallPrimaryFirst3Options(uuid)
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PRIMARY_1_WITH_TRIAL -> NavGraphDirections.paywallPrimaryContrastPrimary1WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_1_WITH_TRIAL -> NavGraphDirections.paywallPrimaryTodayTomorrow1WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_1 -> NavGraphDirections.paywallPrimaryMembership1(uuid)
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_2 -> NavGraphDirections.paywallPrimaryMembership2(uuid)
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_3 -> NavGraphDirections.paywallPrimaryMembership3(uuid)
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_1_SECOND -> NavGraphDirections.paywallPrimaryMembership1Second(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_2_1 -> NavGraphDirections.paywallPrimaryMembership21(
                uuid
            )
            // TODAY_TOMORROW ignores the uuid argument and passes questionUuid = null, so this
            // screen never gets the uuid on the primary path, while the secondary navigator
            // forwards it.
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW -> NavGraphDirections.paywallPrimaryTodayTomorrow(
                questionUuid = null
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_2_WITH_TRIAL -> NavGraphDirections.paywallPrimaryTodayTomorrow2WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_3_WITH_TRIAL -> NavGraphDirections.paywallPrimaryTodayTomorrow3WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_1_WITH_TRIAL_1 -> NavGraphDirections.paywallPrimaryTodayTomorrow1WithTrial1(
                uuid
            )
            // Like TODAY_TOMORROW, the adaptive trial screen is opened with a null questionUuid
            // whatever uuid the caller gave.
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_ADAPTIVE_TRIAL_1 -> NavGraphDirections.paywallPrimaryTodayTomorrowAdaptiveTrial1(
                questionUuid = null
            )
            ApplicationSettings.PurchaseSchemeMode.DEFAULT_SECONDARY -> NavGraphDirections.paywallPrimaryDefaultSecondary(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1_WITH_QUESTION_1 -> NavGraphDirections.paywallPrimaryContrastPaywall1WithQuestion1(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1_WITH_QUESTION_2 -> NavGraphDirections.paywallPrimaryContrastPaywall1WithQuestion2(
                uuid
            )
            // PROFILE_PAYWALL_1 reuses the CONTRAST_PAYWALL_1 primary screen, whereas the
            // secondary navigator opens nothing for this mode.
            ApplicationSettings.PurchaseSchemeMode.PROFILE_PAYWALL_1 -> NavGraphDirections.paywallPrimaryContrastPaywall1(
                uuid
            )
            // BUNDLE_SHORT_1 is the only mode that isBundle reports as a bundle, so this is the
            // one bundle screen on the primary path.
            ApplicationSettings.PurchaseSchemeMode.BUNDLE_SHORT_1 -> NavGraphDirections.paywallPrimaryBundleShort1(
                uuid
            )
            // SHORT_1, CONSULTATION_PAYWALL_1 and the other short-paywall mode
            else -> NavGraphDirections.paywallPrimaryShort(uuid)
        }
        // The message lambda is built only when info logging is enabled, and it is written before
        // navigateTo, so the request is logged even if navigation throws.
        log.info { "navigate primary paywall ${directions} ${purchaseSchemeMode}" }
        navigator.navigateTo(directions)
    }
}
