/*
 * Shows subscription offers from a Mavericks view model as an Epoxy list in a centered dialog,
 * with a billing status banner, a progress overlay and alerts for one-off events. Every state
 * change runs invalidate, which sets the views from the state and rebuilds the list models. Buy
 * clicks and item visibility go back to the view model. The binding exists only between
 * onCreateView and onDestroyView, so invalidate and onViewCreated must run inside that span.
 */
package com.bravovel.soltetra.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentSubscriptionsBinding
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.setVisible
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.showUnexpectedErrorAlert
import java.util.concurrent.atomic.AtomicBoolean
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.positiveButton
import splitties.alertdialog.appcompat.titleResource
import splitties.init.appCtx

class SubscriptionDialogFragment : Hilt_SubscriptionDialogFragment(), MavericksView {
    private var _binding: FragmentSubscriptionsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: SubscriptionViewModel by fragmentViewModel()
    /**
     * Lets the Epoxy listeners be registered on the first model build only, so later builds do not
     * stack extra listeners.
     */
    private val wasSetEpoxyListeners = AtomicBoolean(false)

    override fun invalidate() = withState(viewModel) { state ->
        if (state.wasReadFromDB) dialog?.setVisible(true)
        val header = state.header
        // The divider and the status text are never shown together: the divider shows only when
        // there is no header.
        binding.dividerHeader.isVisible = header == null
        binding.fsProgressOverlay.root.isVisible = state.billingStatus
        if (header == null) {
            binding.buySubsStatus.isVisible = false
        } else {
            binding.buySubsStatus.isVisible = true
            // Any header type not listed keeps the text that was already there while the status
            // view stays visible.
            when (header) {
                is BillingSuccess -> binding.buySubsStatus.text =
                    appCtx.resources.getString(R.string.rect_biliing_success)
                is BillingError -> binding.buySubsStatus.text =
                    appCtx.resources.getString(R.string.rect_biliing_error)
                is BillingNetworkError -> binding.buySubsStatus.text =
                    appCtx.resources.getString(R.string.rect_biliing_network_problem)
                else -> Unit
            }
        }

        binding.subscriptions.withModels {
            if (wasSetEpoxyListeners.compareAndSet(false, true)) {
                // Remembers a moved item's position so the list can scroll back to it after the next build
                var position = RecyclerView.NO_POSITION
                // When a build completes after a move was reported, the list scrolls once to that
                // index and the marker is reset. For example, a move from 3 to 0 scrolls to
                // position 3 a single time.
                addModelBuildListener { position.takeIf { it >= 0 }?.let { binding.subscriptions.layoutManager?.scrollToPosition(it); position = RecyclerView.NO_POSITION } }
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        position = fromPosition
                    }
                })
            }

            state.subscriptions.forEach { item ->
                subscription {
                    // Using the subscription id as the model id lets Epoxy's diff report
                    // reordering as moves, which triggers onItemRangeMoved below.
                    id(item.subscription.id)
                    subscription(item)
                    buyClickListener { _ -> viewModel.buySubscription(item.subscription.id) }
                    // These callbacks depend on the EpoxyVisibilityTracker attached in
                    // onViewCreated. The view model can be told the same id again each time the
                    // item becomes visible.
                    onVisibilityStateChanged { _, _, visibilityState ->
                        if (visibilityState == VisibilityState.VISIBLE) {
                            viewModel.onVisible(item.subscription.id)
                        }
                    }
                }
            }
            // The terms footer appears only after at least one subscription. Its id takes no
            // arguments, so it stays the same on every build.
            if (state.subscriptions.isNotEmpty()) {
                subscriptionTerms {
                    id()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        _binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the dialog setup and the animation from the arguments are
        // applied again whenever the fragment restarts.
        dialog?.configureSoltetraCenterDialog(
            animation = arguments.getAnimation()
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.enterAnimation()
        binding.navigateBack.onClickWithDebounce {
            dismiss()
        }
        binding.subscriptions.layoutManager = LinearLayoutManager(context)
        // Without this tracker, onVisibilityStateChanged would never fire and onVisible would not
        // be called.
        EpoxyVisibilityTracker().attach(binding.subscriptions)

        // Collection is tied to the fragment's lifecycleScope, not to the view lifecycle.
        viewModel.oneOffEvents.collect(lifecycleScope) {
            when (it) {
                is SignInToGoogleAccount -> showAlert {
                    titleResource = R.string.str_no_change_subscr_header
                    messageResource = R.string.str_no_subscr_text
                    // The empty action means the button only closes the alert.
                    positiveButton(R.string.common_close) {}
                }
                is UpdateVersionOS -> showAlert {
                    titleResource = R.string.str_no_change_subscr_header
                    messageWithParagraph(R.string.str_no_change_subscr_text)
                    okButtonFirstLetterCapitalized(null)
                }
                is AnUnexpectedError -> showUnexpectedErrorAlert()
            }
        }
    }
}
