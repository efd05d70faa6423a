package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.subscriptions.periodDays
import com.bravovel.soltetra.withNavController

/**
 * Abstract paywall dialog; subclasses supply the configuration and may override getConfig or
 * forceUseDefaultButton.
 */
abstract class PaywallTodayTomorrow1WithTrialScreen : Hilt_PaywallTodayTomorrow1WithTrialScreen(),
    MavericksView {

    private val viewModel: PaywallViewModel by fragmentViewModel()

    abstract val configuration: PaywallConfiguration

    open fun forceUseDefaultButton(): Boolean = false

    /**
     * Overrides must return exactly three sections, because the content check throws otherwise.
     * context!! throws if the fragment is detached.
     */
    open fun getConfig(
        price: String?,
        freeTrialPeriod: Int,
        questionCount: String?,
        trialPrice: String?,
    ): TextConfig {
        val todaySection = TextConfig.Section(
            title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_title),
            bullets = listOf(
                TextConfig.Bullet(
                    leftIconSize = 6,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_text_1),
                ),
                TextConfig.Bullet(
                    leftIconSize = 6,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_text_2),
                )
            )
        )

        val dailyMindSection = TextConfig.Section(
            title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_2_title),
            bullets = listOf(
                TextConfig.Bullet(
                    leftIconSize = 6,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_2_text_1),
                )
            )
        )

        // A null questionCount is formatted into the title as an empty string.
        val smartLearnerSection = TextConfig.Section(
            title = context!!.resources.getString(
                R.string.paywall_today_tomorrow_section_3_title,
                questionCount ?: "",
            ),
            bullets = listOf(
                TextConfig.Bullet(
                    leftIconSize = 4,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_3_text_1),
                    notes = context!!.resources.getString(R.string.paywall_today_tomorrow_section_3_text_1_notes),
                ),
                TextConfig.Bullet(
                    leftIconSize = 6,
                    text = context!!.resources.getString(
                        R.string.paywall_today_tomorrow_section_3_text_2,
                        freeTrialPeriod
                    ),
                ),
            )
        )

        val sections = listOf(todaySection, dailyMindSection, smartLearnerSection)

        // A null questionCount selects the plain store-cancel text. Otherwise a null price falls
        // back to the "price unavailable" string.
        val disclaimerText = if (questionCount == null) {
            context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
        } else {
            context!!.resources.getString(
                R.string.paywall_free_trial_disclaimer_with_price,
                questionCount,
                price ?: context!!.resources.getString(R.string.play_store_price_unavailable)
            )
        }

        return TextConfig(
            disclaimerText = disclaimerText,
            defaultTitle = context!!.resources.getString(R.string.paywall_today_tomorrow_header),
            defaultButtonText = context!!.resources.getString(R.string.paywall_1_trial_continue_button),
            sections = sections
        )
    }

    /**
     * A no-op, because the Compose content re-renders through collectAsState instead.
     */
    final override fun invalidate() = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        composeView.setContent {
            val state by viewModel.collectAsState()

            // Keyed on viewModel, so configure and effect collection start once, not on every
            // state-driven recomposition.
            LaunchedEffect(viewModel) {
                viewModel.configure(configuration)

                viewModel.effects.collect(lifecycleScope) { effectViewModelEvent ->
                    when (effectViewModelEvent) {
                        PaywallScrollToTop -> Unit
                        Close -> withNavController { popBackStack() }
                    }
                }
            }

            // The offer with the lowest ordinal is primary. An empty list gives null, so there is
            // no price or trial text, onVisible is skipped, and a purchase tap only calls
            // continuePressed.
            val primarySubscription = state.subscriptions.minByOrNull { it.subscriptionOffer.ordinal }
            val price = primarySubscription?.let {
                // The period is appended after a space, e.g. price "4.99" becomes "4.99 <period>".
                if (it.priceToDisplay != null) {
                    "${it.priceToDisplay} ${it.subscriptionOffer.subscriptionPeriod}"
                } else {
                    null
                }
            }

            // Trial text appears only when the offer has a trial and no product offer is selected.
            // A blank period counts as no trial.
            val freeTrialPeriod =
                primarySubscription
                    ?.takeIf { it.subscriptionOffer.trialAvailable && !state.isProductOfferSelected }
                    ?.let { periodDays(it) }
                    ?.takeIf { it.isNotBlank() }

            val priceToDisplay = primarySubscription?.trialPriceToDisplay

            // A null or blank price becomes the "price unavailable" string, so getConfig always
            // receives a non-null price.
            val priceToDisplayNotNull =
                price?.takeIf { it.isNotBlank() }
                    ?: composeView.context.resources.getString(R.string.play_store_price_unavailable)

            val textConfig = getConfig(
                price = priceToDisplayNotNull,
                freeTrialPeriod = primarySubscription?.subscriptionOffer?.questionsCount ?: 0,
                questionCount = freeTrialPeriod,
                trialPrice = priceToDisplay
            )

            // A configured header is used only when it is non-blank.
            val title = state.headerTextFromConfig?.takeIf { it.isNotBlank() } ?: textConfig.defaultTitle

            // Keyed on the offer id, so onVisible fires once per distinct primary offer and again
            // if it changes.
            LaunchedEffect(primarySubscription?.subscriptionOffer?.id) {
                primarySubscription?.let {
                    viewModel.onVisible(it.subscriptionOffer.id)
                }
            }

            check(textConfig.sections.size == 3) { "Section count must be 3" }

            PaywallTodayTomorrowScreen(
                textConfig = textConfig,
                title = title,
                showCloseButton = state.showCloseButton,
                onCloseButtonPressed = { viewModel.closeButtonPressed() },
                buttonText = if (forceUseDefaultButton()) {
                    textConfig.defaultButtonText
                } else {
                    state.buttonTextFromConfig?.takeIf { it.isNotBlank() } ?: textConfig.defaultButtonText
                },
                activeContinueButton = state.activeContinueButton,
                wasReadFromDb = state.wasReadFromDb,
                freeTrialPrice = freeTrialPeriod,
                billingStatus = state.billingStatus,
                buttonHeightScale = state.buttonHeightScale,
                buttonFontSizeScale = state.buttonFontSizeScale,
                onPrivacyButtonPressed = {
                    val directions = NavGraphDirections.termsAndPrivacy()
                    withNavController { navigate(directions) }
                },
                onPurchaseClick = {
                    primarySubscription?.let { productInfo ->
                        viewModel.selectSubscription(productInfo)
                    }
                    viewModel.continuePressed()
                }
            )
        }

        return composeView
    }

    final override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then no styling is
        // applied.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and outside taps cannot dismiss the dialog. It closes only through the Close
        // effect.
        isCancelable = false
        view.enterAnimation()
    }

}
