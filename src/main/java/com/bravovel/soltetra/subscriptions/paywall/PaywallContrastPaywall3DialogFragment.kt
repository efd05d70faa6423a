/*
 * Shows subscription offers from a Mavericks PaywallViewModel as a dialog with an Epoxy carousel,
 * a header, a billing status line, a terms link and a Compose continue button. onCreateView
 * inflates and binds the layout. onViewCreated builds the continue button, passes the subclass's
 * configuration to the view model, attaches the visibility tracker, sets up the terms link and
 * starts collecting one-off effects. invalidate redraws the views from the current state through
 * the binding, which is valid only between onCreateView and onDestroyView.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.epoxy.carousel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.coreui.DebouncedClickableSpan
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentPaywallContrast3Binding
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.getMarkTagsRange
import com.bravovel.soltetra.removeMarkTags
import com.bravovel.soltetra.subscriptions.BillingError
import com.bravovel.soltetra.subscriptions.BillingNetworkError
import com.bravovel.soltetra.subscriptions.BillingSuccess
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallGradientButton
import com.bravovel.soltetra.withNavController
import mu.KotlinLogging
import splitties.init.appCtx

/**
 * Subclasses provide only configuration, which is handed to viewModel.configure in onViewCreated.
 */
abstract class PaywallContrastPaywall3DialogFragment : DialogFragment(), MavericksView {
    abstract val configuration: PaywallConfiguration

    private val log = KotlinLogging.logger { }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is destroyed.
     */
    private var _binding: FragmentPaywallContrast3Binding? = null

    private val viewModel: PaywallViewModel by fragmentViewModel()
    /**
     * Reports carousel item visibility to the onVisibilityStateChanged callbacks; attached in
     * onViewCreated and detached in onDestroyView.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * Reads the current state and rewrites the views from it, so each step must give the same
     * result when repeated.
     */
    override fun invalidate() = withState(viewModel) { state ->

        if (state.showCloseButton) {
            binding.fp3BackButton.isVisible = true
            binding.fp3BackButtonBackground.isVisible = true
        }

        // The status line is visible only while a billing header exists, and each header type maps
        // to its own string.
        binding.fp3BuyStatus.isVisible = state.header != null
        state.header?.let { header ->
            binding.fp3BuyStatus.text = when (header) {
                is BillingSuccess -> appCtx.resources.getString(R.string.rect_biliing_success)
                is BillingError -> appCtx.resources.getString(R.string.rect_biliing_error)
                is BillingNetworkError -> appCtx.resources.getString(R.string.rect_biliing_network_problem)
            }
        }

        // An offer counts as extended only when all three description lines are non-empty; a
        // single such offer switches every card and the carousel to the taller dimensions.
        val hasExtendedOffers =
            state.subscriptions.any {
                it.subscriptionOffer.descriptionLine1.isNullOrEmpty().not() &&
                        it.subscriptionOffer.descriptionLine2.isNullOrEmpty().not() &&
                        it.subscriptionOffer.descriptionLine3.isNullOrEmpty().not()
            }

        val height = if (hasExtendedOffers) {
            context!!.resources.getDimensionPixelSize(R.dimen.paywall_3_offer_height_extended)
        } else {
            context!!.resources.getDimensionPixelSize(R.dimen.paywall_3_offer_height)
        }

        val recyclerViewHeight = if (hasExtendedOffers) {
            context!!.resources.getDimensionPixelSize(R.dimen.paywall_3_recycler_height_extended)
        } else {
            context!!.resources.getDimensionPixelSize(R.dimen.paywall_3_recycler_height)
        }

        binding.fp3PrimarySubscriptions.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = recyclerViewHeight
        }

        // With no subscriptions, args is null and the first-selected background is used.
        val args = state.subscriptions.firstOrNull()
        val isFirstSelected = args?.isSelected ?: true
        val bgResId = if (isFirstSelected) {
            R.drawable.paywall_3_background_first_selected
        } else {
            R.drawable.paywall_3_background_other_selected
        }

        binding.fp3background.setImageResource(bgResId)
        // Comparing with true means both null and false hide the progress overlay.
        binding.fp3ProgressOverlay.isVisible = state.billingStatus == true

        // Models are keyed by offer id, so Epoxy can match cards across invalidations, and tapping
        // buy selects that subscription.
        val modelsList = state.subscriptions.map { subscription ->
            PaywallThreeOfferViewModel_()
                .id(subscription.subscriptionOffer.id)
                .subscription(subscription)
                .setupViewHeight(height)
                .buyClickListener { viewModel.selectSubscription(subscription) }
                .onVisibilityStateChanged { _, _, visibilityState ->
                    when (visibilityState) {
                        // Only VISIBLE is reported to the view model; other visibility states are
                        // ignored.
                        VisibilityState.VISIBLE -> viewModel.onVisible(subscription.subscriptionOffer.id)
                    }
                }
                .apply {
                    // A failing blur setup is logged and the model is still used, so the card
                    // renders without blur.
                    runCatching {
                        setupBlur(binding.fp3ContainerView)
                    }.onFailure {
                        log.warn(it) { "Something goes wrong with blur" }
                    }
                }
        }

        binding.fp3HeaderTextView.text = run {
            // Header text from the config wins when not blank; otherwise the resource string is
            // used with its marked part colored.
            if (!state.headerTextFromConfig.isNullOrBlank()) {
                state.headerTextFromConfig
            } else {

                val inputString = context!!.resources.getString(R.string.paywall_3_header)

                // Null means the string has no marked part and the header stays uncolored;
                // otherwise first and last become the span start and end on the tag-free text.
                val indexes: IntProgression? = inputString.getMarkTagsRange()

                val builder = SpannableStringBuilder(inputString.removeMarkTags())
                if (indexes != null) {
                    val colorSpan =
                        ForegroundColorSpan(context!!.getColor(R.color.paywall_3_yellow))
                    builder.setSpan(
                        colorSpan,
                        indexes.first,
                        indexes.last,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                builder
            }
        }

        binding.fp3PrimarySubscriptions.withModels {
            this.carousel {
                this.id("fp3_subscriptions")
                // Showing 1.25 views leaves a quarter of the next offer card on screen.
                this.numViewsToShowOnScreen(1.25f)
                this.models(modelsList)
            }
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_paywall_contrast_3, container, false)
        _binding = FragmentPaywallContrast3Binding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Detaching happens before the binding is cleared, because the binding is the only way to
        // reach the carousel.
        visibilityTracker.detach(binding.fp3PrimarySubscriptions)
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.enterAnimation()

        // The Compose button collects state by itself instead of through invalidate; blank or
        // missing config text falls back to the default label.
        binding.fp3ContinueButton.setContent {
            val viewState by viewModel.collectAsState()

            PaywallGradientButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = viewState.buttonTextFromConfig?.takeIf { it.isNotBlank() }
                    ?: context!!.resources.getString(R.string.continue_button),
                isActive = viewState.activeContinueButton,
                buttonHeightScale = viewState.buttonHeightScale,
                buttonFontSizeScale = viewState.buttonFontSizeScale,
                onClick = { viewModel.continuePressed() },
            )
        }

        // Runs on every view creation, so a recreated view configures the view model again.
        viewModel.configure(configuration)

        // Back presses and outside taps can't dismiss the dialog; it closes only through the Close
        // effect.
        isCancelable = false
        visibilityTracker.apply {
            attach(binding.fp3PrimarySubscriptions)
        }

        binding.fp3ContinueButton.background =
            context!!.getDrawable(R.drawable.paywall_3_continue_button)

        val storeName = context!!.resources.getString(R.string.terms_label)
        val spaces = context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
        val secondLineText = "$spaces   $storeName"
        val styledText = SpannableString(secondLineText)

        // indexOf finds the first occurrence, so if the label also appears inside spaces the link
        // would start there; e.g. "ab" plus three spaces plus "Terms" gives start 5 and end 10.
        val start = styledText.indexOf(storeName)
        val end = styledText.length

        val clickableSpan = DebouncedClickableSpan {
            val directions = NavGraphDirections.termsAndPrivacy()
            withNavController { navigate(directions) }
        }

        // The link and the color span below cover the same range, from the label to the end of the
        // text.
        styledText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val colorSpan =
            ForegroundColorSpan(context!!.getColor(R.color.paywall_3_orange_alpha50))
        styledText.setSpan(
            colorSpan,
            styledText.indexOf(storeName),
            styledText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.fp3SecuredWithStoreAndTerms.text = styledText
        // Without LinkMovementMethod the clickable span would not receive taps.
        binding.fp3SecuredWithStoreAndTerms.movementMethod =
            LinkMovementMethod.getInstance()

        binding.fp3BackButton.onClickWithDebounce {
            viewModel.closeButtonPressed()
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        viewModel.effects.collect(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                Close -> withNavController { popBackStack() }

                PaywallScrollToTop -> {
                    // post defers the scroll until after pending layout, so it applies to the
                    // carousel's latest models.
                    binding.fp3PrimarySubscriptions.post {
                        binding.fp3PrimarySubscriptions.scrollToPosition(0)
                    }
                }
            }
        }
    }
}
