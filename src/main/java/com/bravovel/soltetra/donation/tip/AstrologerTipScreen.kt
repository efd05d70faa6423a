package com.bravovel.soltetra.donation.tip

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.ui.platform.ComposeView

internal class AstrologerTipScreen : Hilt_AstrologerTipScreen(), MavericksView {
    val viewModel: AstrologerTipViewModel by fragmentViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    /**
     * Compose reads state through collectAsState, so Mavericks invalidation has nothing to redraw.
     */
    override fun invalidate() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.collectAsState()
                AstrologerTip(
                    tips = state.value.tips,
                    selectedTip = state.value.selectedTip,
                    onTipSelected = { viewModel.selectTip(it) },
                    onContinue = { viewModel.continuePressed() },
                    onTipVisible = { viewModel.onVisible(it.id) },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Done after super.onStart(), once the dialog exists, so the center-dialog setup applies
        // to it.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.effects.collect(lifecycleScope) {
            when (it) {
                is Close -> {
                    val result = Bundle().apply { putInt("tip_id", it.tipId) }
                    // The result goes to the activity's fragment manager, so a listener must
                    // register there under this request key. It is set before dismiss() so the tip
                    // id is delivered.
                    requireActivity().supportFragmentManager
                        .setFragmentResult("astrologer_tip_request_key", result)
                    dismiss()
                }
            }
        }
    }
}
