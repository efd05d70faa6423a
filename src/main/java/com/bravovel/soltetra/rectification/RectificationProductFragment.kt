/*
 * Shows a list of rectification products in an Epoxy list and reports billing progress and results
 * from a Mavericks view model. Each state change runs invalidate. It shows the dialog once data
 * has been read from the database, toggles the progress overlay and status text, and rebuilds the
 * list. Buy clicks and row visibility go back to the view model through buyRectification and
 * onVisible. One-off events collected in onViewCreated show alerts, scroll the list to the top or
 * close the screen by popping the back stack.
 */
package com.bravovel.soltetra.rectification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentRectificationBinding
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.openPageOnGooglePlay
import com.bravovel.soltetra.setVisible
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.showUnexpectedErrorAlert
import com.bravovel.soltetra.withNavController
import dagger.hilt.android.AndroidEntryPoint
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.negativeButton
import splitties.alertdialog.appcompat.positiveButton
import splitties.alertdialog.appcompat.titleResource
import splitties.init.appCtx

@AndroidEntryPoint
class RectificationProductFragment :
    Hilt_RectificationProductFragment(),
    MavericksView {
  /**
   * Scoped to this fragment; its state feeds invalidate and its oneOffEvents feed the handler in
   * onViewCreated.
   */
  private val viewModel: RectificationProductViewModel by fragmentViewModel()

  private var _binding: FragmentRectificationBinding? = null

  /**
   * Throws if read before onCreateView or after onDestroyView, so any code touching views must run
   * while the view exists.
   */
  private val binding get() = _binding!!

  override fun invalidate() =
      withState(viewModel) { state ->
        if (state.wasReadFromDB) {
          // The dialog is only ever made visible here, once the database read has finished;
          // nothing in this fragment hides it again.
          dialog?.setVisible(true)
        }
        // The divider shows only when there is no status header, so the divider and the status
        // text are never shown together.
        binding.dividerHeader.isVisible = state.header == null
        binding.frProgressOverlay.root.isVisible = state.billingStatus
        when (val header = state.header) {
          null -> binding.buyRectStatus.isVisible = false
          else -> {
            binding.buyRectStatus.isVisible = true
            // Each header kind maps to its own status string.
            when (header) {
              is BillingSuccess ->
                  binding.buyRectStatus.text =
                      appCtx.resources.getString(R.string.rect_biliing_success)
              is BillingError ->
                  binding.buyRectStatus.text = appCtx.resources.getString(R.string.rect_biliing_error)
              is BillingNetworkError ->
                  binding.buyRectStatus.text =
                      appCtx.resources.getString(R.string.rect_biliing_network_problem)
            }
          }
        }
        // The whole list is rebuilt on every state change; Epoxy matches rows by id, so the fixed
        // "description" id and the product ids keep existing rows in place.
        binding.rectificationProduct.withModels {
          RectificationProductDescriptionViewModel_().id("description").addTo(this)

          // With products whose ids are a and b, the list becomes three rows: the description,
          // then a, then b.
          state.rectificationProduct.forEach { rectificationProduct ->
            RectificationProductViewModel_()
                .id(rectificationProduct.id)
                .rectificationProduct(rectificationProduct)
                .buyClickListener(
                    View.OnClickListener { _ ->
                      viewModel.buyRectification(rectificationProduct.id)
                    })
                .onVisibilityStateChanged { _, _, visibilityState ->
                  if (visibilityState == VisibilityState.VISIBLE) {
                    // This fires whenever a row becomes visible, so it can reach onVisible more
                    // than once for the same id as the user scrolls.
                    viewModel.onVisible(rectificationProduct.id)
                  }
                }
                .addTo(this)
          }
        }
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    val rootView = inflater.inflate(R.layout.fragment_rectification, container, false)
    _binding = FragmentRectificationBinding.bind(rootView)
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding stops the fragment from holding views after they are destroyed; the
    // binding getter throws from here on.
    _binding = null
  }

  override fun onStart() {
    super.onStart()

    // This runs on every start, so the dialog's layout and the animation taken from the arguments
    // are applied again after each return to the foreground.
    dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    view.enterAnimation()

    binding.navigateBack.onClickWithDebounce {
      withNavController { popBackStack() }
    }

    binding.rectificationProduct.layoutManager = LinearLayoutManager(context)
    val visibilityTracker = EpoxyVisibilityTracker()
    // Without this tracker the onVisibilityStateChanged callbacks set in invalidate would never
    // fire.
    visibilityTracker.attach(binding.rectificationProduct)

    // Collection is tied to lifecycleScope, so events stop being handled once the fragment's
    // lifecycle is destroyed.
    viewModel.oneOffEvents.collect(lifecycleScope) { oneOffEvent ->
      when (oneOffEvent) {
        is BillingNotAvailable ->
            showAlert {
              titleResource = R.string.billing_not_avail_title
              messageResource = R.string.billing_not_avail
              positiveButton(R.string.common_close) {}
            }
        is PendingPurchaseInProgress ->
            showAlert {
              titleResource = R.string.pending_in_progress_title
              messageResource = R.string.pending_in_progress
              // Opens the Play Store page named "orderhistory", where the pending purchase can be
              // seen.
              positiveButton(R.string.go_to_play_store_now) { openPageOnGooglePlay("orderhistory") }
              negativeButton(R.string.ok_later) {}
            }
        is ItemAlreadyOwned ->
            showAlert {
              titleResource = R.string.item_already_owned_title
              messageWithParagraph(R.string.item_already_owned)
              okButtonFirstLetterCapitalized(null)
            }
        is AnUnexpectedError -> showUnexpectedErrorAlert()
        is ScrollToBeginning -> binding.rectificationProduct.layoutManager?.scrollToPosition(0)
        is Close -> withNavController { popBackStack() }
      }
    }
  }
}
