/*
 * Shows a short paywall as a Compose UI inside a bottom sheet dialog, with each subclass supplying
 * the paywall configuration. The Compose content gets two callbacks: one pops this screen off the
 * back stack and the other navigates to terms and privacy. Both callbacks navigate only while the
 * lifecycle is at least STARTED. Cancelling the dialog is reported to the view model as a close
 * press.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import mu.KotlinLogging

abstract class PaywallShortScreen : Hilt_PaywallShortScreen(), MavericksView {

    abstract val configuration: PaywallConfiguration
    /**
     * Scoped to this fragment, so the Compose content and onCancel share one view model instance.
     */
    val viewModel : PaywallViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The first callback closes the paywall by popping this screen; the second opens
                // terms and privacy.
                PaywallShort(viewModel, configuration, {
                    val screen = this@PaywallShortScreen
                    val currentState = screen.lifecycle.currentState
                    // Navigation is only performed while the screen is at least started
                    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // Navigation errors are caught and logged rather than crashing, for
                        // example findNavController throwing when no NavController is reachable.
                        try {
                            screen.findNavController().popBackStack()
                        } catch (e: Exception) {
                            KotlinLogging.logger {}.warn(e) { "Can't navigate from $screen" }
                        }
                    } else {
                        KotlinLogging.logger {}.debug {
                            "Skip navigation from $screen because of lifecycle state is $currentState"
                        }
                    }
                }, {
                    val directions = NavGraphDirections.termsAndPrivacy()
                    val screen = this@PaywallShortScreen
                    val currentState = screen.lifecycle.currentState
                    // Same guard as the close callback: a tap that arrives after onStop is skipped
                    // with a debug log.
                    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        try {
                            screen.findNavController().navigate(directions)
                        } catch (e: Exception) {
                            KotlinLogging.logger {}.warn(e) { "Can't navigate from $screen" }
                        }
                    } else {
                        KotlinLogging.logger {}.debug {
                            "Skip navigation from $screen because of lifecycle state is $currentState"
                        }
                    }
                })
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun invalidate() {
    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel, such as a back press or an outside tap, ends up in the same view model path as
        // the close button.
        viewModel.closeButtonPressed()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog exists by then; the safe call skips this when
        // there is no dialog.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

}
