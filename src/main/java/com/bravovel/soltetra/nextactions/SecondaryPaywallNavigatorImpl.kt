/*
 * Mirrors the primary navigator but resolves each purchase scheme mode to the secondary variant of
 * its paywall screen, forwarding the uuid to every screen it opens. The directions value is
 * nullable because PROFILE_PAYWALL_1 has no secondary screen, so for that mode the call only logs
 * and returns without navigating. Any mode not listed opens the short secondary paywall, and the
 * same screen-sharing pairs as on the primary side apply.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.server.ApplicationSettings

import mu.KotlinLogging

/**
 * navigateToPaywall returns Unit, so a caller cannot tell from it whether a screen opened;
 * SecondaryPaywallOpenerImpl rejects PROFILE_PAYWALL_1 itself before calling a navigator.
 */
class SecondaryPaywallNavigatorImpl(private val navigator: AppScopeNavigator) : PaywallNavigator {

    private val log = KotlinLogging.logger {}
    override fun navigateToPaywall(
        purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode,
        uuid: String?
    ) {
        // The else branch makes the when exhaustive, so directions is null only in the
        // PROFILE_PAYWALL_1 branch.
        val directions = when (purchaseSchemeMode) {
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1,
            ApplicationSettings.PurchaseSchemeMode.SPECIAL_EVENT_PAYWALL_1,
            -> NavGraphDirections.paywallSecondaryContrastPaywall1(uuid)
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_2 -> NavGraphDirections.paywallSecondaryContrastPaywall2(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_3 -> NavGraphDirections.paywallSecondaryContrastPaywall3(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.FIRST_3_OPTIONS,
            ApplicationSettings.PurchaseSchemeMode.MULTIPLE_SUBSCRIPTIONS_VALUE,
            -> NavGraphDirections.paywallSecondaryFirst3Options(uuid)
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PRIMARY_1_WITH_TRIAL -> NavGraphDirections.paywallSecondaryContrastPrimary1WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_1_WITH_TRIAL -> NavGraphDirections.paywallSecondaryTodayTomorrow1WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_1 -> NavGraphDirections.paywallSecondaryMembership1(uuid)
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_2 -> NavGraphDirections.paywallSecondaryMembership2(uuid)
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_3 -> NavGraphDirections.paywallSecondaryMembership3(uuid)
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_1_SECOND -> NavGraphDirections.paywallSecondaryMembership1Second(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.MEMBERSHIP_2_1 -> NavGraphDirections.paywallSecondaryMembership21(
                uuid
            )
            // Unlike the primary navigator, TODAY_TOMORROW and TODAY_TOMORROW_ADAPTIVE_TRIAL_1
            // forward the uuid here instead of passing a null questionUuid.
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW -> NavGraphDirections.paywallSecondaryTodayTomorrow(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_2_WITH_TRIAL -> NavGraphDirections.paywallSecondaryTodayTomorrow2WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_3_WITH_TRIAL -> NavGraphDirections.paywallSecondaryTodayTomorrow3WithTrial(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_1_WITH_TRIAL_1 -> NavGraphDirections.paywallSecondaryTodayTomorrow1WithTrial1(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.TODAY_TOMORROW_ADAPTIVE_TRIAL_1 -> NavGraphDirections.paywallSecondaryTodayTomorrowAdaptiveTrial1(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.DEFAULT_SECONDARY -> NavGraphDirections.paywallSecondaryDefaultSecondary(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1_WITH_QUESTION_1 -> NavGraphDirections.paywallSecondaryContrastPaywall1WithQuestion1(
                uuid
            )
            ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1_WITH_QUESTION_2 -> NavGraphDirections.paywallSecondaryContrastPaywall1WithQuestion2(
                uuid
            )
            // No secondary screen exists for PROFILE_PAYWALL_1, and the null makes the guard below
            // skip navigation.
            ApplicationSettings.PurchaseSchemeMode.PROFILE_PAYWALL_1 -> null
            ApplicationSettings.PurchaseSchemeMode.BUNDLE_SHORT_1 -> NavGraphDirections.paywallSecondaryBundleShort1(uuid)
            // SHORT_1, CONSULTATION_PAYWALL_1 and the other short-paywall mode
            else -> NavGraphDirections.paywallSecondaryShort(uuid)
        }
        // The log line is written even when directions is null, printing null beside the mode,
        // which records a PROFILE_PAYWALL_1 request that opened nothing.
        log.info { "navigate secondary paywall ${directions} ${purchaseSchemeMode}" }
        if (directions != null) {
            navigator.navigateTo(directions)
        }
    }
}
