/*
 * Shows a non-cancelable secondary paywall dialog, with subscription offers and an optional
 * per-question product in an Epoxy list above a Compose footer holding the continue button.
 * Subclasses supply the configuration, which goes to the view model once the view exists. The view
 * model's state drives both `invalidate` (close button, list models) and the footer, and its
 * `Close` effect pops the dialog. Each scroll and each `invalidate` recompute whether the footer
 * divider shows, and the binding is valid only between `onCreateView` and `onDestroyView`.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentPaywallSecondaryDefaultBinding
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.showMaterialKeyboard
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooter
import com.bravovel.soltetra.subscriptions.periodDays
import com.bravovel.soltetra.withNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class PaywallDefaultSecondaryDialogFragment : Hilt_PaywallDefaultSecondaryDialogFragment(), MavericksView {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`; reading `binding` outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentPaywallSecondaryDefaultBinding? = null
    private val binding get() = _binding!!

    /**
     * Passed to `viewModel.configure` on every view creation, so a recreated view reconfigures the
     * view model.
     */
    abstract val configuration: PaywallConfiguration

    protected val viewModel: PaywallViewModel by fragmentViewModel()

    /**
     * Attached to the offer list in `onViewCreated` and detached in `onDestroyView`; it triggers
     * the `onVisibilityStateChanged` callbacks set on each offer model.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentPaywallSecondaryDefaultBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        // Detaches before the binding is cleared, because `binding` throws once `_binding` is
        // null.
        binding.fssSecondarySubscriptions.let(visibilityTracker::detach)
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; if no dialog exists the call is skipped.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fssFooter.setContent {
            val state: PaywallState by viewModel.collectAsState()

            val subscriptionToDisplay = state.selectedSubscriptionOffer

            // Joins the price and the period with a space, and is null when no offer is selected
            // or it has no price.
            val subscriptionCosts = if (
                subscriptionToDisplay != null &&
                subscriptionToDisplay.priceToDisplay != null
            ) {
                "${subscriptionToDisplay.priceToDisplay} ${subscriptionToDisplay.subscriptionOffer.subscriptionPeriod}"
            } else null

            val isProductOfferSelected = state.isProductOfferSelected

            // A trial is shown only for an offer with a trial while the product offer is not
            // selected; a blank day count counts as no trial.
            val trialDuration = subscriptionToDisplay
                ?.takeIf { it.subscriptionOffer.trialAvailable && !isProductOfferSelected }
                ?.let { it.periodDays() }
                ?.takeUnless { it.isBlank() }

            // Non-blank configured text wins; otherwise the trial wording is used whenever
            // `trialDuration` is non-null.
            val buttonText = state.buttonTextFromConfig?.takeIf { it.isNotBlank() } ?: when {
                trialDuration == null -> getString(R.string.continue_button)
                else -> getString(R.string.paywall_1_trial_continue_button)
            }

            PaywallFooter(
                onlyProDesign = false,
                horizontalPadding = R.dimen.design_yellow_margin,
                buttonText = buttonText,
                isActiveButton = state.activeContinueButton,
                buttonVisible = state.wasReadFromDb,
                showSubscriptionDisclaimer = !isProductOfferSelected,
                showDivider = state.showFooterDivider,
                bounceAnimation = state.bounceAnimation,
                trialPeriod = trialDuration,
                trialPrice = subscriptionCosts,
                termsAndPrivacyPressed = {
                    val directions = NavGraphDirections.termsAndPrivacy()
                    withNavController { navigate(directions) }
                },
                buttonPressed = { viewModel.continuePressed() },
                buttonHeightScale = state.buttonHeightScale,
                buttonFontSizeScale = state.buttonFontSizeScale,
            )
        }

        view.enterAnimation()
        viewModel.configure(configuration)

        visibilityTracker.attach(binding.fssSecondarySubscriptions)

        // Back presses and outside taps do not dismiss the dialog, so closing goes through the
        // close button, the view model and the `Close` effect.
        isCancelable = false

        // Animates visibility changes inside the container, such as the close button appearing,
        // over 300 ms.
        binding.fssContainerView.layoutTransition = LayoutTransition()
            .apply {
                this.setDuration(300)
            }
        binding.fssBackButton.onClickWithDebounce {
            viewModel.closeButtonPressed()
        }
        binding.fssSecondarySubscriptions.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    checkBottomDividerVisibility()
                }
            },
        )
        viewModel.effects
            .collect(lifecycleScope) { effect ->
                when (effect) {
                    // Popping the back stack dismisses this dialog.
                    Close -> {
                        withNavController { popBackStack() }
                    }

                    // This dialog ignores the scroll-to-top effect.
                    PaywallScrollToTop -> {}
                }
            }

        val rootView = binding.root
        // Shows the keyboard 400 ms after the view is created.
        rootView.postDelayed({
            rootView.showMaterialKeyboard()
        }, 400L)
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.showCloseButton) {
            binding.fssBackButton.isVisible = true
            binding.fssBackButtonBackground.isVisible = true
        }

        binding.fssSecondarySubscriptions.withModels {
            SecondarySubscriptionHeaderViewModel_()
                .addTo(this)

            // Offer ids act as the model ids, so Epoxy can diff rows across state changes; each
            // row that becomes visible reports its id to the view model.
            for (offer in state.subscriptions) {
                SubscriptionOfferViewModel_()
                    .id(offer.subscriptionOffer.id)
                    .subscription(offer)
                    .buyClickListener { viewModel.selectSubscription(offer) }
                    .onVisibilityStateChanged { _, _, visibilityState ->
                        if (visibilityState == VisibilityState.VISIBLE) {
                            viewModel.onVisible(offer.subscriptionOffer.id)
                        }
                    }
                    .addTo(this)
            }

            // The product row appears only when enabled and after the state has been read from the
            // database, matching the footer button.
            if (state.showPerQuestionProduct && state.wasReadFromDb) {
                ProductSecondaryOfferViewModel_()
                    .product(
                        ProductOfferItemUi(
                            priceToDisplay = state.perQuestionProductPrice,
                            description = null,
                            isSelected = state.isProductOfferSelected,
                        ),
                    )
                    .clickListener {
                        viewModel.selectProductOffer()
                    }
                    .addTo(this)
            }
        }

        // Recomputes the divider after the models are rebuilt, since a changed list may no longer
        // be scrollable.
        checkBottomDividerVisibility()
    }

    // Shows the footer divider while the list can still be scrolled further down.
    private fun checkBottomDividerVisibility() {
        // Tolerance of the margin minus one pixel: with range 2000, extent 1500 and margin 16, the
        // limit is 2000 − 1500 − 15 = 485, so an offset below 485 keeps the divider and an offset
        // of 485 hides it.
        val fssBackButtonUpperMargin =
            context!!.resources.getDimension(R.dimen.normal_plus0)
        val recyclerViewCanScroll =
            (binding.fssSecondarySubscriptions.computeVerticalScrollRange() -
                binding.fssSecondarySubscriptions.computeVerticalScrollExtent() -
                (fssBackButtonUpperMargin - 1)) >
                binding.fssSecondarySubscriptions.computeVerticalScrollOffset()
        viewModel.showFooterDivider(recyclerViewCanScroll)
    }
}
