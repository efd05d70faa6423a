/*
 * Shows a paywall dialog whose state lives in a Mavericks PaywallViewModel: an Epoxy list shows
 * the billing status, header, subscription offers and an optional per-question product, and a
 * Compose footer draws the continue button. onCreateView inflates and binds the layout.
 * onViewCreated then wires the footer, hands the subclass configuration to the view model,
 * attaches visibility tracking and the scroll listener, and collects one-shot effects. invalidate
 * rebuilds the list on each state change. Each scroll and each invalidate recompute whether the
 * footer divider shows. The binding is valid only between onCreateView and onDestroyView.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.compose.collectAsState
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentPaywallContrast1Binding
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.subscriptions.BillingError
import com.bravovel.soltetra.subscriptions.BillingNetworkError
import com.bravovel.soltetra.subscriptions.BillingSuccess
import com.bravovel.soltetra.subscriptions.periodDays
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooter
import com.bravovel.soltetra.withNavController
import mu.KotlinLogging
import splitties.init.appCtx
import android.view.View.OnClickListener

/**
 * Subclasses supply the configuration and may override the two layout flags below.
 */
abstract class PaywallContrastPaywall1DialogFragment
    : DialogFragment(), MavericksView {

    private val log = KotlinLogging.logger {}

    private val viewModel: PaywallViewModel by fragmentViewModel()

    private var _binding: FragmentPaywallContrast1Binding? = null
    // Throws if read before onCreateView or after onDestroyView has cleared the backing field.
    private val binding get() = _binding!!

    // Passed to viewModel.configure each time the view is created.
    abstract val configuration: PaywallConfiguration

    // True for every subclass except the WithQuestion1 one, which hides the header description.
    open fun showHeaderDescription(): Boolean {
        return this !is PaywallPrimaryContrastPaywall1WithQuestion1DialogFragment
    }

    // Picks where the product row goes: before the offers for the WithQuestion1 subclass, after
    // them for all others.
    open fun showProductInTheBeginning(): Boolean {
        return this is PaywallPrimaryContrastPaywall1WithQuestion1DialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_paywall_contrast_1, container, false).also { view ->
            _binding = FragmentPaywallContrast1Binding.bind(view)
        }
    }

    // Recomputes the divider on every scroll step, so it tracks the list position continuously.
    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkBottomDividerVisibility()
        }
    }

    // Passes true while more than paddingBottom - 1 pixels of content remain below the viewport.
    // For example, with range 2000, extent 1500 and padding 16, the limit is 485, so an offset of
    // 400 gives true and an offset of 485 gives false.
    private fun checkBottomDividerVisibility() {
        // context!! throws if the fragment is detached when a scroll or invalidate arrives.
        val paddingBottom = context!!.resources.getDimension(R.dimen.normal_plus0)
        val close = binding.fcpoPrimarySubscriptions.let {
            it.computeVerticalScrollRange() - it.computeVerticalScrollExtent() - (paddingBottom - 1)
        } > binding.fcpoPrimarySubscriptions.computeVerticalScrollOffset()
        viewModel.showFooterDivider(close)
    }

    // Feeds the onVisibilityStateChanged callbacks of the offer models; it is attached in
    // onViewCreated and detached in onDestroyView.
    private val visibilityTracker = EpoxyVisibilityTracker()

    override fun onDestroyView() = with(binding) {
        // Detached before super and before the binding is cleared, while the RecyclerView is still
        // reachable.
        visibilityTracker.detach(fcpoPrimarySubscriptions)
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips this when there is no dialog.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.enterAnimation()

        // The footer recomposes whenever view model state changes, through collectAsState.
        binding.fcpoFooter.setContent {
            val state by viewModel.collectAsState()

            val selectedOffer = state.selectedSubscriptionOffer

            // Null unless an offer is selected and has a display price; otherwise it is the price
            // followed by the offer's subscription period.
            val footerTextString = selectedOffer?.let {
                val price = selectedOffer.priceToDisplay
                if (price != null) {
                    "$price ${selectedOffer.subscriptionOffer.subscriptionPeriod}"
                } else {
                    null
                }
            }

            val isProductOfferSelected = state.isProductOfferSelected

            // Trial text only appears when the selected offer has a trial and the product is not
            // selected; a blank period string also becomes null.
            val trialText = selectedOffer
                ?.takeIf {
                    it.subscriptionOffer.trialAvailable && !isProductOfferSelected
                }
                ?.let { subscriptionOffer -> subscriptionOffer.periodDays() }
                ?.takeIf { it.isNotBlank() }

            // Non-blank configured text wins; otherwise trial text switches between the trial and
            // plain continue strings.
            val buttonTextToDisplay = state.buttonTextFromConfig?.takeIf { it.isNotBlank() }
                ?: if (trialText == null) {
                    context!!.resources.getString(R.string.continue_button)
                } else {
                    context!!.resources.getString(R.string.paywall_1_trial_continue_button)
                }

            val activeContinueButton = state.activeContinueButton
            // The same flag gates both the footer button and the product rows in invalidate.
            val showHintArrow = state.wasReadFromDb
            val showFooterDivider = state.showFooterDivider
            val bounceAnimation = state.bounceAnimation
            val buttonFontSizeScale = state.buttonFontSizeScale
            PaywallFooter(
                buttonText = buttonTextToDisplay,
                isActiveButton = activeContinueButton,
                buttonVisible = showHintArrow,
                showSubscriptionDisclaimer = !isProductOfferSelected,
                showDivider = showFooterDivider,
                bounceAnimation = bounceAnimation,
                trialPeriod = trialText,
                trialPrice = footerTextString,
                buttonHeightScale = state.buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                termsAndPrivacyPressed = {
                    withNavController {
                        navigate(NavGraphDirections.termsAndPrivacy())
                    }
                },
                buttonPressed = {
                    viewModel.continuePressed()
                }
            )
        }

        // Runs on every view creation, including recreation after the view is destroyed.
        viewModel.configure(configuration)

        // Back presses and outside taps don't dismiss the dialog, so it only leaves through the
        // Close effect.
        setCancelable(false)

        binding.fcpoPrimarySubscriptions.let { recyclerView ->
            visibilityTracker.attach(recyclerView)
        }

        binding.fcpoContainerView.let { layout ->
            val transition = LayoutTransition()
            // Animates container layout changes over 300 ms.
            transition.setDuration(300)
            layout.layoutTransition = transition
        }

        binding.fcpoBackButton.onClickWithDebounce {
            viewModel.closeButtonPressed()
        }

        binding.fcpoPrimarySubscriptions.addOnScrollListener(recyclerViewOnScrollListener)

        // Collected in the view lifecycle scope, so collection ends with the view and can't touch
        // a cleared binding.
        viewModel.effects.collect(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                Close -> {
                    withNavController {
                        popBackStack()
                    }
                }
                // Unlisted effects are ignored here.
                PaywallScrollToTop -> {
                    // Deferred until after pending layout; the runnable re-reads _binding because
                    // the view may be gone when it runs.
                    binding.fcpoPrimarySubscriptions.post {
                        _binding?.fcpoPrimarySubscriptions?.scrollToPosition(0)
                    }
                }
                else -> {}
            }
        }
    }

    // Runs on each state change. The close button is only ever made visible here, never hidden
    // again.
    override fun invalidate() = withState(viewModel) { state ->
        if (state.showCloseButton) {
            binding.fcpoBackButton.visibility = View.VISIBLE
            binding.fcpoBackButtonBackground.visibility = View.VISIBLE
        }

        // The overlay covers the list while billingStatus is true.
        binding.fcpoProgressOverlay.visibility = if (state.billingStatus) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val headerText = state.headerTextFromConfig
            ?: appCtx.resources.getString(R.string.paywall_1_header)

        val header = PaywallOneHeaderView.Header(
            headerText = headerText,
            showDescription = showHeaderDescription()
        )

        binding.fcpoPrimarySubscriptions.withModels {
            // Adds a status row when there is a billing result. A result of an unlisted type still
            // adds the row, but sets no status text.
            if (state.header != null) {
                buyStatusView {
                    id("paywallBuyStatus")
                    when (state.header) {
                        is BillingSuccess -> {
                            status(appCtx.resources.getString(R.string.rect_biliing_success))
                        }
                        is BillingError -> {
                            status(appCtx.resources.getString(R.string.rect_biliing_error))
                        }
                        is BillingNetworkError -> {
                            status(appCtx.resources.getString(R.string.rect_biliing_network_problem))
                        }
                        else -> {}
                    }
                }
            }

            paywallOneHeaderView {
                showHeader(header)
            }

            val product = state.perQuestionProductPrice
            val isProductSelected = state.isProductOfferSelected
            val showHintArrow = state.wasReadFromDb

            // The product row needs showPerQuestionProduct and wasReadFromDb. The placement flag
            // makes the two branches exclusive, so the shared model id is used at most once.
            val showProduct = state.showPerQuestionProduct

            // product as intro
            if (showProduct && showProductInTheBeginning() && showHintArrow) {
                paywallOneOfferView {
                    id("paywallOneProductId")
                    product(
                        ProductOfferItemUi(
                            priceToDisplay = product,
                            description = appCtx.resources.getString(R.string.paywall_1_question_to_astrologer),
                            isSelected = isProductSelected
                        )
                    )
                    buyClickListener(OnClickListener {
                        viewModel.selectProductOffer()
                    })
                }
            }

            // list of offers
            state.subscriptions.forEach { offer ->
                paywallOneOfferView {
                    // The offer id makes each model's identity stable across rebuilds.
                    id(offer.subscriptionOffer.id)
                    subscription(offer)
                    buyClickListener(OnClickListener {
                        viewModel.continuePressed(offer)
                    })
                    // Any offer that becomes fully or partly visible becomes the single selection,
                    // so scrolling moves the selection and the last offer reported wins.
                    onVisibilityStateChanged { _, _, visibilityState ->
                        when (visibilityState) {
                            VisibilityState.VISIBLE -> {
                                viewModel.singleSelectOfferId(offer.subscriptionOffer.id)
                            }
                            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> {
                                viewModel.singleSelectOfferId(offer.subscriptionOffer.id)
                            }
                            else -> {}
                        }
                    }
                }
            }

            // product after the offers
            if (showProduct && !showProductInTheBeginning() && showHintArrow) {
                paywallOneOfferView {
                    id("paywallOneProductId")
                    product(
                        ProductOfferItemUi(
                            priceToDisplay = product,
                            description = appCtx.resources.getString(R.string.paywall_1_question_to_astrologer),
                            isSelected = isProductSelected
                        )
                    )
                    // The product row here sits after all offers, so selecting it scrolls to the
                    // end to keep it in view.
                    buyClickListener(OnClickListener {
                        viewModel.selectProductOffer()
                        // scroll the list to its last item
                        binding.fcpoFooter.postDelayed({
                            _binding?.fcpoPrimarySubscriptions?.let { recyclerView ->
                                val lastPosition = (recyclerView.adapter?.itemCount ?: 0) - 1
                                if (lastPosition >= 0) {
                                    recyclerView.smoothScrollToPosition(lastPosition)
                                }
                            }
                        }, 300)
                    })
                }
            }
        }

        // New models can change the scroll range, so the divider is re-evaluated without waiting
        // for a scroll.
        checkBottomDividerVisibility()
    }
}
