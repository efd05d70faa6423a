package com.bravovel.soltetra.freecontent.motivation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.ideas.ChatWithKeyboard
import com.bravovel.soltetra.ideas.SharedViewModel
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction
import com.bravovel.soltetra.server.ContentMotivationMessage
import com.bravovel.soltetra.withNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MotivationMessageScreen : Hilt_MotivationMessageScreen(), MavericksView {

    private val args: MotivationMessageScreenArgs by navArgs()
    private val sharedModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var showPaywallAppAction: ShowPaywallAppAction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The bottom padding keeps the content clear of the dialog_max_height_border margin.
        val dialogContainer = FrameLayout(requireContext()).apply {
            setPadding(
                0,
                0,
                0,
                context!!.resources.getDimension(R.dimen.dialog_max_height_border).toInt()
            )
        }
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // A missing text shows an empty message. The tap action is resolved only when the
                // primary button is pressed.
                MotivationMessageView(message = args.text ?: "", primaryButton = {
                    val onFinish: () -> Unit
                    val nextActionOnTap = try {
                        // valueOf throws for any name that is not a constant, including the empty
                        // string used when the argument is absent. Both cases become null, and
                        // null just closes the dialog.
                        ContentMotivationMessage.NextActionOnTap.valueOf(args.nextActionOnTap ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    when (nextActionOnTap) {
                        ContentMotivationMessage.NextActionOnTap.IDEAS -> {
                            // Pops back to the graph's start destination and keeps it, so this
                            // dialog and everything above it close.
                            onFinish = {
                                sharedModel.oneOffEvents.publish(ChatWithKeyboard)
                                withNavController { popBackStack(graph.startDestinationId, false) }
                            }
                        }

                        // This branch leaves the dialog on the back stack.
                        ContentMotivationMessage.NextActionOnTap.PAYWALL -> onFinish =
                            { showPaywallAppAction.showPaywall() }

                        // This dialog is popped first so the what-to-ask screen replaces it
                        // instead of stacking above it.
                        ContentMotivationMessage.NextActionOnTap.WHAT_TO_ASK -> onFinish = {
                            withNavController { popBackStack() }
                            val directions = NavGraphDirections.whatToAsk()
                            withNavController { navigate(directions) }
                        }

                        // Unknown or unparsable actions just close the dialog
                        ContentMotivationMessage.NextActionOnTap.UNKNOWN, null -> onFinish =
                            { withNavController { popBackStack() } }

                        else -> onFinish = {}
                    }

                    onFinish()
                })
            }
        }

        dialogContainer.addView(composeView)
        return dialogContainer
    }

    override fun onStart() {
        super.onStart()
        // Styling runs in onStart, after onCreateDialog has built the dialog. It is skipped when
        // no dialog is shown.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    /**
     * No Mavericks state is observed, so there is nothing to re-render.
     */
    override fun invalidate() = Unit
}
