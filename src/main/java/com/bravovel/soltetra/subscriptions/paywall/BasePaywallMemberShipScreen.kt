/*
 * Shows a paywall dialog whose Compose UI is driven by a fragment-scoped PaywallViewModel. On
 * first composition it hands the subclass configuration to the view model and starts collecting
 * its effects, popping the back stack on Close. On each recomposition it picks the current offer,
 * builds the price and trial strings, and turns them into a TextConfig through the overridable
 * getConfig. It then renders PaywallMemberShipScreen, whose callbacks lead back into the view
 * model or to navigation. Subclasses supply only the configuration and the background image,
 * because every lifecycle override here is final.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.subscriptions.periodDays
import mu.KotlinLogging

abstract class BasePaywallMemberShipScreen : Hilt_BasePaywallMemberShipScreen(), MavericksView {

    /**
     * Scoped to this fragment. Its state is read with collectAsState inside setContent rather than
     * through Mavericks invalidation.
     */
    private val viewModel: PaywallViewModel by fragmentViewModel()

    abstract val configuration: PaywallConfiguration

    abstract val imageResId: Int

    /**
     * Left empty because the UI comes from collectAsState recomposition, not from this callback.
     */
    final override fun invalidate() = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                val state = viewModel.collectAsState()
                // Keyed on the view model, so configure and the effect collection run once per
                // composition, not on every recomposition.
                LaunchedEffect(viewModel) {
                    viewModel.configure(configuration)
                    // The collector runs in the fragment's lifecycleScope, so Close effects can
                    // still arrive after the view has dropped below STARTED.
                    viewModel.effects.collect(lifecycleScope) { effect ->
                        when (effect) {
                            Close -> {
                                // Navigate only while the screen is at least started
                                val currentState = this@BasePaywallMemberShipScreen.lifecycle.currentState
                                // A Close that arrives when the fragment is below STARTED is
                                // logged and dropped, not queued, so the dialog stays open.
                                // Navigation exceptions are caught and logged instead of crashing.
                                if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    try {
                                        this@BasePaywallMemberShipScreen.findNavController().popBackStack()
                                    } catch (e: Exception) {
                                        KotlinLogging.logger {}.warn(e) { "Navigation from ${this@BasePaywallMemberShipScreen} failed" }
                                    }
                                } else {
                                    KotlinLogging.logger {}.debug { "Navigation from ${this@BasePaywallMemberShipScreen} skipped in state $currentState" }
                                }
                            }

                            // Scroll requests need no action in this screen.
                            PaywallScrollToTop -> Unit
                        }
                    }
                }

                // When nothing is selected, falls back to the offer with the lowest
                // subscriptionOffer ordinal. The result is null if subscriptions is empty.
                val selectedPaywallBoxData = state.value.selectedSubscriptionOffer ?: state.value.subscriptions.minByOrNull { it.subscriptionOffer.ordinal }
                // For example, a price of "4.99" with a period of "month" gives "4.99 month". The
                // joined text always contains a space, so two empty parts make " ", which is blank
                // and falls through to the unavailable-price string, as a missing offer or price
                // also does.
                val selectedProductPriceToDisplay = selectedPaywallBoxData
                    ?.priceToDisplay
                    ?.let { "$it ${selectedPaywallBoxData.subscriptionOffer.subscriptionPeriod}"}
                    ?.takeIf { it.isNotBlank() }
                    ?: context.resources.getString(R.string.play_store_price_unavailable)
                // Null unless the offer has a trial. Otherwise it is the offer's periodDays text,
                // but only when that text is non-blank and no product offer is selected.
                val itemType: String? = when {
                    selectedPaywallBoxData?.subscriptionOffer?.trialAvailable != true -> null
                    else -> selectedPaywallBoxData.periodDays()?.takeIf { it.isNotBlank() && !state.value.isProductOfferSelected }

                }
                // A count of 0 stands in when no offer exists, so getConfig always receives an
                // Int.
                val questionsCount = selectedPaywallBoxData?.subscriptionOffer?.questionsCount ?: 0
                // Arguments are passed by position: the questions count fills `price`, the price
                // string fills `freeTrialPeriod`, and itemType fills `questionCount`.
                val config = getConfig(questionsCount, selectedProductPriceToDisplay, itemType)

                // A header from the view model state overrides the default title only when it is
                // non-blank.
                val headerTextFromConfig =
                    state.value.headerTextFromConfig?.takeIf { it.isNotBlank() } ?: config.defaultTitle

                // Keyed on the offer id, so onVisible fires once for each distinct offer shown and
                // again when the selection changes, never for a null offer.
                LaunchedEffect(selectedPaywallBoxData?.subscriptionOffer?.id) {
                    selectedPaywallBoxData?.let { viewModel.onVisible(it.subscriptionOffer.id) }
                }

                PaywallMemberShipScreen(
                    textConfig = config,
                    headerText = headerTextFromConfig,
                    backgroundImageResId = imageResId,
                    showCloseButton = state.value.showCloseButton,
                    onCloseClicked = { viewModel.closeButtonPressed() },
                    buttonText = state.value.buttonTextFromConfig?.takeIf { it.isNotBlank() } ?: config.defaultButtonText,
                    isPurchaseButtonActive = state.value.activeContinueButton,
                    useOurOwnPaywallUi = state.value.wasReadFromDb,
                    itemType = itemType,
                    billingStatus = state.value.billingStatus,
                    buttonHeightScale = state.value.buttonHeightScale,
                    buttonFontSizeScale = state.value.buttonFontSizeScale,
                    onTermsAndPrivacyClicked = {
                        val directions = NavGraphDirections.termsAndPrivacy()
                        // Navigate only while the screen is at least started
                        val currentState = this@BasePaywallMemberShipScreen.lifecycle.currentState
                        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            try {
                                // Same STARTED guard and exception logging as the Close effect, so
                                // a tap during teardown is logged rather than thrown.
                                this@BasePaywallMemberShipScreen.findNavController().navigate(directions)
                            } catch (e: Exception) {
                                KotlinLogging.logger {}.warn(e) { "Navigation from ${this@BasePaywallMemberShipScreen} failed" }
                            }
                        } else {
                            KotlinLogging.logger {}.debug { "Navigation from ${this@BasePaywallMemberShipScreen} skipped in state $currentState" }
                        }
                    },
                    onContinueConfirmed = {
                        selectedPaywallBoxData?.let { viewModel.selectSubscription(it) }
                        viewModel.continuePressed()
                    },
                )
            }
        }
    }


    final override fun postInvalidate() {
        // Uses MavericksView's default behaviour, and is final so subclasses cannot change it.
        super<MavericksView>.postInvalidate()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot dismiss the dialog, so the view model's Close
        // effect is the only way out.
        setCancelable(false)
        view.enterAnimation()
    }

    final override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. The safe call skips the step
        // when the fragment has no dialog.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    /**
     * Returns three titled sections, plus a footer, a default title and a default button label.
     * Each `context!!` throws if the fragment is detached, so callers must call this only while it
     * is attached, as onCreateView does. The `freeTrialPeriod` argument fills the last bullet of
     * the third section.
     */
    open fun getConfig(price: Int, freeTrialPeriod: String?, questionCount: String?): TextConfig {
        return TextConfig(
            sections = listOf(
                TextConfig.Section(
                    title = context!!.resources.getString(R.string.paywall_membership_today),
                    bullets = listOf(
                        TextConfig.Bullet(
                            indicator = 6,
                            text = context!!.resources.getString(R.string.paywall_membership_today_bullet_1, price),
                        ),
                        TextConfig.Bullet(
                            indicator = 6,
                            text = context!!.resources.getString(R.string.paywall_membership_today_bullet_2),
                        ),
                    ),
                ),
                TextConfig.Section(
                    title = context!!.resources.getString(R.string.paywall_membership_tomorrow),
                    bullets = listOf(
                        TextConfig.Bullet(
                            indicator = 6,
                            text = context!!.resources.getString(R.string.paywall_membership_tomorrow_bullet_1),
                        ),
                    ),
                ),
                TextConfig.Section(
                    title = context!!.resources.getString(R.string.paywall_membership_within_a_month),
                    bullets = listOf(
                        TextConfig.Bullet(
                            indicator = 6,
                            text =  context!!.resources.getString(R.string.paywall_membership_within_a_month_bullet_1),
                        ),
                        TextConfig.Bullet(
                            indicator = 6,
                            text = context!!.resources.getString(R.string.paywall_membership_within_a_month_bullet_2, freeTrialPeriod),
                        ),
                    ),
                ),
            ),
            footerNotes = if (questionCount == null) {
                // This footer is used when `questionCount` is null, which from onCreateView means
                // no trial is shown.
                context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
            } else {
                // Formats the `questionCount` text, then `freeTrialPeriod`. The unavailable-price
                // fallback applies only to callers passing null, because onCreateView always
                // resolves a string first.
                context!!.resources.getString(R.string.paywall_free_trial_disclaimer_with_price,
                    questionCount, freeTrialPeriod ?: context!!.resources.getString(R.string.play_store_price_unavailable)
                )
            },
            defaultTitle = context!!.resources.getString(R.string.paywall_membership_title),
            defaultButtonText = context!!.resources.getString(R.string.continue_button),
        )
    }

}
