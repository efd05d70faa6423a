/*
 * Shows the purchasable question packs as an Epoxy list driven by a Mavericks view model, in a
 * centered dialog or as a plain screen. onCreate copies the navigation argument under the
 * Mavericks argument key so Mavericks can build the view model's initial state from it. invalidate
 * redraws the status header, progress overlay and rows from each new state, while onViewCreated
 * collects one-off events to show alerts, publish a purchase result or close. Buy taps and rows
 * scrolling into view are passed to the view model by pack id.
 */
package com.bravovel.soltetra.questionpacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.databinding.FragmentQuestionPackBinding
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.openPageOnGooglePlay
import com.bravovel.soltetra.setVisible
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.showUnexpectedErrorAlert
import com.bravovel.soltetra.withNavController
import com.bravovel.soltetra.coreui.onClickWithDebounce
import dagger.hilt.android.AndroidEntryPoint
import splitties.init.appCtx

@AndroidEntryPoint
class QuestionPackFragment : Hilt_QuestionPackFragment(), MavericksView {
    private val viewModel: QuestionPackViewModel by fragmentViewModel()
    private val args: QuestionPackFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation argument is read before setArguments runs, and the new bundle holds only
        // the Mavericks key.
        setArguments(Bundle().apply {
            putSerializable(Mavericks.KEY_ARG, QuestionPackArgs(args.showOnlyQuestionPackage))
        })
    }

    private var _binding: FragmentQuestionPackBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentQuestionPackBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentQuestionPackBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views that belong to a destroyed
        // hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the dialog window is set up again each time it returns to the
        // foreground; this is a no-op when the fragment is not shown as a dialog.
        dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.enterAnimation()
        binding.navigateBack.onClickWithDebounce { withNavController { popBackStack() } }
        val epoxyVisibilityTracker = EpoxyVisibilityTracker()
        // Without this tracker attached, the onVisibilityStateChanged callbacks set in invalidate
        // would never fire.
        epoxyVisibilityTracker.attach(binding.questionPackProducts)
        // Collection is tied to lifecycleScope, so events are handled while the fragment is alive,
        // even when it is not visible.
        viewModel.oneOffEvents.collect(lifecycleScope) { event ->
            when (event) {
                is BillingNotAvailable -> {
                    // When the fragment is below STARTED, the event is dropped rather than queued,
                    // so the alert is never shown later.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        showAlert {
                            setTitle(R.string.billing_not_avail_title)
                            setMessage(R.string.billing_not_avail)
                            setPositiveButton(R.string.common_close) { _, _ ->
                            }
                        }
                    }
                }
                is PendingPurchaseInProgress -> {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        showAlert {
                            setTitle(R.string.pending_in_progress_title)
                            setMessage(R.string.pending_in_progress)
                            // Sends the user to the Play order history page, where the pending
                            // purchase can be finished.
                            setPositiveButton(R.string.go_to_play_store_now) { _, _ ->
                                openPageOnGooglePlay("orderhistory")
                            }
                            setNegativeButton(R.string.ok_later) { _, _ -> }
                        }
                    }
                }
                is ItemAlreadyOwned -> {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        showAlert {
                            setTitle(R.string.item_already_owned_title)
                            messageWithParagraph(R.string.item_already_owned)
                            okButtonFirstLetterCapitalized(null)
                        }
                    }
                }
                is AnUnexpectedError -> {
                    // Unlike the alerts above, this one is shown without checking the lifecycle
                    // state.
                    showUnexpectedErrorAlert()
                }
                is SuccessPurchaseFlow -> {
                    // Uses the activity's fragment manager, so a listener registered there under
                    // QUESTION_PACK gets SUCCESS_PURCHASE set to true.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        QUESTION_PACK,
                        bundleOf(SUCCESS_PURCHASE to true)
                    )
                }
                Close -> {
                    withNavController { popBackStack() }
                }
            }
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.wasReadFromDB) {
            // Keeps the dialog hidden until state has been loaded from the database; only ever
            // sets it visible, never hides it.
            dialog?.setVisible(true)
        }
        // The divider and the status text are exclusive: the divider shows only when there is no
        // billing header.
        binding.dividerHeader.isVisible = state.header == null
        binding.fqpProgressOverlay.root.isVisible = state.billingStatus

        val header = state.header
        if (header != null) {
            binding.buyRectStatus.isVisible = true
            when (header) {
                is BillingSuccess -> {
                    binding.buyRectStatus.text =
                        appCtx.resources.getString(R.string.rect_biliing_success)
                }
                is BillingError -> {
                    binding.buyRectStatus.text =
                        appCtx.resources.getString(R.string.rect_biliing_error)
                }
                is BillingNetworkError -> {
                    binding.buyRectStatus.text =
                        appCtx.resources.getString(R.string.rect_biliing_network_problem)
                }
            }
        } else {
            binding.buyRectStatus.isVisible = false
        }

        // Rebuilds all rows on each state: one description row with a fixed id, then one row per
        // product keyed by pack id, so Epoxy can diff rows across updates.
        binding.questionPackProducts.withModels {
            questionPackDescriptionView {
                id()
                availableQuestion(state.availableQuestion)
            }
            state.questionPackProducts.forEach { product ->
                questionPackProductView {
                    id(product.questionPack.id)
                    questionPackProduct(product)
                    buyClickListener { _ ->
                        viewModel.byQuestionPack(product.questionPack.id)
                    }
                    // Fires each time the row becomes visible again, so the view model may get
                    // repeated calls for the same pack id.
                    onVisibilityStateChanged { model, view, visibilityState ->
                        if (visibilityState == VisibilityState.VISIBLE) {
                            viewModel.onVisible(product.questionPack.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Key and bundle entry through which other screens learn that a purchase succeeded.
     */
    companion object {
        const val QUESTION_PACK = "QuestionPackFragment"
        const val SUCCESS_PURCHASE = "SuccessPurchase"
    }
}
