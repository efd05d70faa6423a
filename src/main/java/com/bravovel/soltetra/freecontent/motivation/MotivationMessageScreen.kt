/*
 * Shows a message passed in through navigation arguments as a bottom-sheet dialog: a bordered card
 * with the text and a continue button, and a tap on the button runs a follow-up action chosen by a
 * string argument. onCreateDialog supplies the BottomSheetDialog, onCreateView wraps a ComposeView
 * in a padded FrameLayout, and onStart styles the dialog once it exists. On each tap, the click
 * handler parses nextActionOnTap into a ContentMotivationMessage.NextActionOnTap, picks an
 * onFinish lambda for that value and runs it right away. Decoration draws the card,
 * MotivationMessage the text, and MotivationMessageView stacks them with the button.
 */
package com.bravovel.soltetra.freecontent.motivation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.SoltetraButton
import com.bravovel.soltetra.composeui.lightedStyle
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.ideas.ChatWithKeyboard
import com.bravovel.soltetra.ideas.SharedViewModel
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction
import com.bravovel.soltetra.server.ContentMotivationMessage
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe
import com.bravovel.soltetra.withNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MotivationMessageScreen : Hilt_MotivationMessageScreen(), MavericksView {

    /**
     * Read lazily from the fragment arguments; both text and nextActionOnTap may be null.
     */
    private val args: MotivationMessageScreenArgs by navArgs()
    /**
     * Scoped to the hosting activity, so events published on its oneOffEvents reach other screens
     * of that activity.
     */
    private val sharedModel: SharedViewModel by activityViewModels()

    @Inject
    lateinit var showPaywallAppAction: ShowPaywallAppAction

    /**
     * Replaces the default dialog with a BottomSheetDialog using the transparent theme; the view
     * returned by onCreateView becomes its content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The bottom padding comes from dialog_max_height_border; getDimension returns pixels as a
        // Float and toInt truncates it, so 12.7px becomes 12.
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
                // A null text falls back to an empty string, so the card still renders with an
                // empty message.
                MotivationMessageView(motivationMessage = args.text ?: "", continueClick = {
                    val onFinish: () -> Unit
                    val nextActionOnTap = try {
                        // valueOf matches constant names exactly and is case-sensitive, so
                        // "paywall" or the "" used for null throws, and the catch turns that into
                        // null.
                        ContentMotivationMessage.NextActionOnTap.valueOf(args.nextActionOnTap ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    when (nextActionOnTap) {
                        // IDEAS publishes ChatWithKeyboard first, then pops back to the graph's
                        // start destination without removing it, which also removes this dialog.
                        ContentMotivationMessage.NextActionOnTap.IDEAS -> {
                            onFinish = {
                                sharedModel.oneOffEvents.publish(ChatWithKeyboard)
                                withNavController { popBackStack(graph.startDestinationId, false) }
                            }
                        }

                        // PAYWALL does not pop this dialog; only the paywall action runs.
                        ContentMotivationMessage.NextActionOnTap.PAYWALL -> onFinish =
                            { showPaywallAppAction.showPaywall() }

                        // WHAT_TO_ASK pops this dialog before navigating, so the new screen takes
                        // its place instead of opening on top of it.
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
        // Applied in onStart rather than onCreateDialog because the dialog and its window exist by
        // this point; the safe call skips the step when there is no dialog.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    /**
     * The screen renders nothing from Mavericks state, so invalidate has nothing to do.
     */
    override fun invalidate() = Unit
}

/**
 * Fills the width, insets the start, end and bottom by design_blue_margin, and paints a white
 * rounded background with a design_color border; the same shape is used for all three so the edges
 * line up.
 */
@Composable
fun Decoration(
    content: @Composable BoxScope.() -> Unit
) {
    val shape: RoundedCornerShape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_common))
    val productBorder: Dp = dimensionResource(R.dimen.design_blue_margin)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = productBorder, end = productBorder, bottom = productBorder)
            .background(colorResource(R.color.white), shape)
            .border(
                width = dimensionResource(R.dimen.ideas_divider_line_size),
                color = colorResource(R.color.design_color),
                shape = shape
            )
            .graphicsLayer {
                // Clipping to the shape keeps the content inside the rounded corners.
                clip = true
                this.shape = shape
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun MotivationMessage(motivationMessage: String) {
    Text(
        text = motivationMessage,
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.black),
        fontSize = FontSizes.pt7_7,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun MotivationMessageView(
   motivationMessage: String,
   continueClick: ()->Unit,
) {
    Decoration {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the stripe and the button are centered; the text stays aligned to the start.
            ShortDialogTopStripe(Modifier.align(Alignment.CenterHorizontally))
            Spacer(Modifier.height(8.dp))
            MotivationMessage(motivationMessage)
            Spacer(Modifier.height(8.dp))
            // continueClick is passed through unchanged, so all tap handling stays in the
            // fragment.
            com.bravovel.soltetra.composeui.SoltetraButton(
                modifier = Modifier
                    .lightedStyle(R.color.rate_button_stroke_color, R.color.background_user_message_color)
                    .align(Alignment.CenterHorizontally),
                buttonText = stringResource(R.string.continue_button),
                onClick = continueClick)
        }
    }
}
