/*
 * Shows a discount offer in a bottom-sheet dialog whose Compose content draws the percent and
 * prices from the Mavericks view model state, and reports how the dialog ended as a fragment
 * result on the activity's fragment manager. Pressing the offer's action sends a not-dismissed
 * result and then dismisses the dialog. Any other dismissal, including a Close effect from the
 * view model, sends a dismissed result from onDismiss. The click handler, onDismiss,
 * onSaveInstanceState and onResume share one flag, which stops a button press from also sending a
 * dismissed result.
 */
package com.bravovel.soltetra.discount

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class DiscountScreen : DialogFragment(), MavericksView {

    /**
     * Echoes the three navigation arguments back with the outcome under discount_request_key, so a
     * listener on the activity's fragment manager can tell which question the answer belongs to;
     * isDismissed false means the action was taken.
     */
    fun sendResultBack(isDismissed: Boolean) {
        val bundle = Bundle()
        bundle.putString("discount_question_uuid_param", args.questionUuid)
        bundle.putBoolean("has_astrologer", args.hasAstrologer)
        bundle.putLong("chosen_astrologer_id", args.chosenAstrologerId)
        bundle.putBoolean("is_dismissed", isDismissed)
        requireActivity().supportFragmentManager.setFragmentResult("discount_request_key", bundle)
    }

    private val args: DiscountScreenArgs by navArgs()

    private val viewModel: DiscountViewModel by fragmentViewModel()

    /**
     * While true, the next onDismiss sends no result and only clears the flag.
     */
    private var skipSendResultBack = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.collectAsState()
                DiscountScreenView(
                    title = stringResource(R.string.congratulations),
                    discountPercent = state.discountPercent,
                    crossedPrice = state.crossedPrice,
                    discountPrice = state.discountPrice
                ) {
                    sendResultBack(false)
                    // Set before dismiss() so that the onDismiss that follows does not send a
                    // second, dismissed result.
                    skipSendResultBack = true
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!skipSendResultBack) {
            sendResultBack(true)
        } else {
            skipSendResultBack = false
        }
    }

    override fun onResume() {
        super.onResume()
        skipSendResultBack = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A dismissal that comes after state is saved sends no result; onResume clears this flag
        // when the screen is active again.
        skipSendResultBack = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.effects.collect(lifecycleScope) { effect ->
            when (effect) {
                Close -> {
                    // This goes through onDismiss, so the listener gets is_dismissed true unless
                    // the flag is set.
                    dismiss()
                }
            }
        }
    }

    /**
     * Left empty because the Compose content collects the state itself.
     */
    override fun invalidate() {
    }


}
