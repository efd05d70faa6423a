package com.bravovel.soltetra.questionpacks.paywall

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class PaywallPrimaryBundleShort1Screen : BottomSheetDialogFragment(), MavericksView {

    val viewModel: PaywallBundleShort1ViewModel by fragmentViewModel()
    private val args: PaywallPrimaryBundleShort1ScreenArgs by navArgs()

    open val isPrimary: Boolean = true

    /**
     * Back press or an outside tap moves on to the next paywall or closes, instead of only hiding
     * this sheet. The CTA path calls dismiss(), which does not go through onCancel.
     */
    final override fun onCancel(dialog: DialogInterface) {
        viewModel.navigateToNextPaywallOrClose()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Fallback header is title, newline, subtitle. It is used whenever the state header is
        // null or blank.
        val defaultHeader = "${context!!.resources.getString(R.string.paywall_bundle_short_1_title)}\n${
            context!!.resources.getString(R.string.paywall_bundle_short_1_subtitle)
        }"

        // Configured before the ComposeView collects state. Subclasses change only isPrimary.
        viewModel.configure(
            args.questionUuid,
            isPrimary,
        )

        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.collectAsState()
                val products = state.products
                val header = state.header?.takeIf { it.isNotBlank() } ?: defaultHeader
                PaywallBundleShort(
                    products = products,
                    header = header,
                    buttonText = state.buttonText?.takeIf { it.isNotBlank() }
                        ?: stringResource(R.string.paywall_bundle_short_1_continue),
                    showPricePerDay = state.isSelectedPackageProduct,
                    oneDaySubText = state.selectedProduct != null,
                    buttonHeightScale = state.buttonHeightScale,
                    buttonFontSizeScale = state.buttonFontSizeScale,
                    onSelectItem = { product ->
                        viewModel.onSelectItem(product)
                    },
                    onVisible = { product ->
                        viewModel.onVisible(product)
                    },
                    onCtaClicked = {
                        viewModel.onContinuePressed()
                        dismiss()
                    },
                )
            }
        }
    }

    /**
     * Runs after super.onStart(), which shows the dialog, and again on every restart.
     */
    final override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    /**
     * Compose collects the state itself, so Mavericks needs no redraw here.
     */
    final override fun invalidate() = Unit
}
