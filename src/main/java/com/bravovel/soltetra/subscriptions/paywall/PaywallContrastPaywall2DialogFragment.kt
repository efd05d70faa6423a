/*
 * A dialog lists subscription offers in an Epoxy list above a Compose footer holding the continue
 * button, with both drawn from PaywallViewModel state. Subclasses supply the configuration, which
 * onViewCreated hands to the view model. Mavericks calls invalidate on state changes to rebuild
 * the list models, while the footer collects state on its own. Scroll events and each rebuild
 * report back whether the footer divider should show, and one-off effects either close the dialog
 * or scroll the list to the top. The binding exists only between onCreateView and onDestroyView.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller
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
import com.bravovel.soltetra.databinding.FragmentPaywallContrast2Binding
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.subscriptions.BillingError
import com.bravovel.soltetra.subscriptions.BillingNetworkError
import com.bravovel.soltetra.subscriptions.BillingSuccess
import com.bravovel.soltetra.subscriptions.periodDays
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallFooter
import com.bravovel.soltetra.withNavController
import splitties.init.appCtx

abstract class PaywallContrastPaywall2DialogFragment : DialogFragment(), MavericksView {
    abstract val configuration: PaywallConfiguration
    private val viewModel: PaywallViewModel by fragmentViewModel()
    private val visibilityTracker = EpoxyVisibilityTracker()

    private var _binding: FragmentPaywallContrast2Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that touch it must
     * run while the view exists.
     */
    private val binding: FragmentPaywallContrast2Binding get() = _binding!!

    // Shows the footer divider while the list is not scrolled to its bottom.
    private fun checkBottomDividerVisibility() {
        val bottomOffset: Float = context!!.resources.getDimension(R.dimen.normal_plus0)
        // The divider hides once the list is within roughly one bottom offset of its end. For
        // example, range 1000, extent 600 and offset dimension 16 give 1000 - 600 - 15 = 385, so
        // the divider shows while the scroll offset is below 385.
        val scrollableHeight: Float = binding.fp2PrimarySubscriptions.computeVerticalScrollRange() - binding.fp2PrimarySubscriptions.computeVerticalScrollExtent() - (bottomOffset - 1f)
        val scrollOffset: Float = binding.fp2PrimarySubscriptions.computeVerticalScrollOffset().toFloat()
        val showDivider = scrollableHeight > scrollOffset
        viewModel.showFooterDivider(showDivider)
    }

    /**
     * This code only ever makes the close button and its background visible and never hides them
     * again; the progress overlay follows billingStatus both ways.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.showCloseButton) {
            binding.fp2BackButton.visibility = View.VISIBLE
            binding.fp2BackButtonBackground.visibility = View.VISIBLE
        }
        binding.fp2ProgressOverlay.visibility = if (state.billingStatus) View.VISIBLE else View.GONE
        binding.fp2PrimarySubscriptions.withModels {
            // The status row is added only when a billing result header exists, and it is placed
            // above the header text.
            if (state.header != null) {
                buyStatusView {
                    id("paywallBuyStatus")
                    when (state.header) {
                        is BillingSuccess -> status(appCtx.resources.getString(R.string.rect_biliing_success))
                        is BillingError -> status(appCtx.resources.getString(R.string.rect_biliing_error))
                        is BillingNetworkError -> status(appCtx.resources.getString(R.string.rect_biliing_network_problem))
                    }
                }
            }
            paywallTwoHeaderView {
                header(state.headerTextFromConfig)
            }
            state.subscriptions.forEach { s ->
                paywallTwoOfferView {
                    // The offer id keys each row so Epoxy can match rows across rebuilds.
                    id(s.subscriptionOffer.id)
                    subscription(s)
                    buyClickListener(View.OnClickListener { viewModel.selectSubscription(s) })
                    // These callbacks depend on the visibility tracker attached to this list in
                    // onViewCreated; the view model is told each time a row reports VISIBLE.
                    onVisibilityStateChanged { _, _, visibilityState ->
                        if (visibilityState == VisibilityState.VISIBLE) {
                            viewModel.sendSubscriptionOfferShown(s)
                        }
                    }
                }
            }
        }
        // Rebuilding the models can change the content height, so the divider flag is recomputed
        // here as well as on scroll.
        checkBottomDividerVisibility()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaywallContrast2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching runs before the binding is cleared, because the binding is still needed to
        // reach the list.
        visibilityTracker.detach(binding.fp2PrimarySubscriptions)
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog exists for the window setup to apply to.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.enterAnimation()
        binding.fp2Footer.setContent {
            val state = viewModel.collectAsState()

            // Yields the display price followed by the offer's subscription period, or null when
            // no offer is selected or it has no display price.
            val footerPrice = state.value.selectedSubscriptionOffer?.let {
                if (it.priceToDisplay != null) {
                    val priceStr = it.priceToDisplay
                    "$priceStr ${it.subscriptionOffer.subscriptionPeriod}"
                } else {
                    null
                }
            }
            val selectedProductOffer = state.value.isProductOfferSelected

            // A trial label is produced only for an offer with a trial that is not a product
            // offer; a blank label becomes null.
            val trialDurationPart = state.value.selectedSubscriptionOffer?.let {
                if (it.subscriptionOffer.trialAvailable && !selectedProductOffer) {
                    it.periodDays()?.ifBlank { null }
                } else {
                    null
                }
            }

            val configButtonText = state.value.buttonTextFromConfig

            PaywallFooter(
                trialPeriod = trialDurationPart,
                trialPrice = footerPrice,
                buttonText = configButtonText?.ifBlank { null }
                    ?: trialDurationPart?.let { requireContext().resources.getString(R.string.paywall_1_trial_continue_button) }
                    ?: requireContext().resources.getString(R.string.continue_button),
                isActiveButton = state.value.activeContinueButton,
                buttonVisible = state.value.wasReadFromDb,
                showSubscriptionDisclaimer = !selectedProductOffer,
                showDivider = state.value.showFooterDivider,
                bounceAnimation = state.value.bounceAnimation,
                buttonHeightScale = state.value.buttonHeightScale,
                buttonFontSizeScale = state.value.buttonFontSizeScale,
                termsAndPrivacyPressed = {
                    withNavController { navigate(NavGraphDirections.termsAndPrivacy()) }
                },
                buttonPressed = viewModel::continuePressed,
            )
        }

        // The view model receives the configuration before the tracker and listeners below are set
        // up.
        viewModel.configure(configuration)
        // Back presses and outside touches won't dismiss the dialog, leaving the back button and
        // the Close effect as the ways out.
        isCancelable = false

        visibilityTracker.attach(binding.fp2PrimarySubscriptions)

        binding.fp2ContainerView.layoutTransition = LayoutTransition().apply {
            setDuration(300)
        }
        binding.fp2BackButton.onClickWithDebounce {
            dismiss()
        }

        binding.fp2PrimarySubscriptions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkBottomDividerVisibility()
            }
        })

        // Collection is tied to the view lifecycle, so effects stop arriving once the view is
        // destroyed and the binding is cleared.
        viewModel.effects.collect(viewLifecycleOwner.lifecycleScope) { effect ->
            when (effect) {
                Close -> withNavController { popBackStack() }
                PaywallScrollToTop -> {
                    // Posting lets any pending layout finish first; SNAP_TO_START then lines up
                    // item 0 with the top edge of the list.
                    binding.fp2PrimarySubscriptions.post {
                        val smoothScroller: SmoothScroller = object : LinearSmoothScroller(requireContext()) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                        smoothScroller.targetPosition = 0
                        binding.fp2PrimarySubscriptions.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
                else -> Unit
            }
        }
    }
}
