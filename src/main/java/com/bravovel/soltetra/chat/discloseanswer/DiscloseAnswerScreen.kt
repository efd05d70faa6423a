/*
 * Shows a bottom-sheet dialog whose texts depend on the navigation destination it is currently on,
 * and whose single button calls the injected paywall action. onCreateDialog supplies the
 * BottomSheetDialog, onCreateView picks a DiscloseAnswerTextConfig and hands it to
 * DiscloseAnswerView through a ComposeView, and onStart restyles the dialog once it exists.
 * DiscloseAnswerView stacks a stripe, a title, two descriptions and a button. Each description
 * goes through buildAnnotatedString, which strips mark tags and bolds the range getMarkTagsRange
 * returns.
 */
package com.bravovel.soltetra.chat.discloseanswer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import com.bravovel.soltetra.getMarkTagsRange
import com.bravovel.soltetra.removeMarkTags
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.subscriptions.paywall.composeui.GradientButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogBox
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe

/**
 * The sheet over a blurred answer (destinations disclose_answer_free_question and
 * disclose_answer_review_required, picked by BlurPressedAction): its texts follow the destination it
 * was opened as, and its button opens the paywall.
 */
class DiscloseAnswerScreen : Hilt_DiscloseAnswerScreen() {

    /**
     * Hilt fills this in through the generated base class when the fragment attaches, before
     * onCreateView builds the click lambda that reads it.
     */
    @Inject
    lateinit var showPaywallAppAction: ShowPaywallAppAction

    /**
     * The themed BottomSheetDialog replaces the default dialog, and onStart later configures this
     * same instance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any other destination, including a null current destination, falls through to the
        // free-question texts.
        val reviewRequired = findNavController().currentDestination?.id == R.id.disclose_answer_review_required
        val resources = requireContext().resources
        // Both branches use the same button string; only the title and the two descriptions
        // differ.
        val textConfig = if (reviewRequired) {
            DiscloseAnswerTextConfig(
                title = resources.getString(R.string.disclose_answer_review_required_title),
                description1 = resources.getString(R.string.disclose_answer_review_required_description_1),
                description2 = resources.getString(R.string.disclose_answer_review_required_description_2),
                buttonText = resources.getString(R.string.disclose_answer_button),
            )
        } else {
            DiscloseAnswerTextConfig(
                title = resources.getString(R.string.disclose_answer_free_question_title),
                description1 = resources.getString(R.string.disclose_answer_free_question_description_1),
                description2 = resources.getString(R.string.disclose_answer_free_question_description_2),
                buttonText = resources.getString(R.string.disclose_answer_button),
            )
        }
        // The content lambda captures textConfig, so the texts are fixed for this view; each click
        // calls showPaywall, and nothing here dismisses the sheet.
        return ComposeView(requireContext()).apply {
            setContent {
                DiscloseAnswerView(textConfig) {
                    showPaywallAppAction.showPaywall()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and the safe call then skips
        // the configuration; doing this in onStart runs it after the dialog has been created.
        dialog?.configureSoltetraTransparentCenterDialog()
    }
}

@Composable
fun DiscloseAnswerView(textConfig: DiscloseAnswerTextConfig, buttonClick: () -> Unit) {
    ShortDialogBox {
        // Children align to the start, but the title and the descriptions fill the width and
        // center their own text, so only the stripe needs its own alignment.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Overrides the column's Start alignment so the stripe sits in the middle.
            ShortDialogTopStripe(modifier = Modifier.align(Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = textConfig.title,
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(R.color.black),
                fontSize = FontSizes.pt9_2,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFamily,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Passing the text through buildAnnotatedString lets a marked part of the description
            // show in bold.
            Text(
                text = buildAnnotatedString(textConfig.description1),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))


            Text(
                text = buildAnnotatedString(textConfig.description2),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            GradientButton(
                buttonText = textConfig.buttonText,
                onClick = buttonClick
            )
        }
    }
}

@Composable
fun buildAnnotatedString(s: String): AnnotatedString {
    // The range is computed from the tagged input s, and its offsets are then applied to
    // withoutTags.
    val iRange = s.getMarkTagsRange()
    val withoutTags = s.removeMarkTags()
    return buildAnnotatedString {
        // The base style is pushed before the append and popped after it, so it spans exactly
        // withoutTags: black, pt8, normal weight, Roboto.
        pushStyle(
            SpanStyle(
                color = colorResource(R.color.black),
                fontSize = FontSizes.pt8,
                fontWeight = FontWeight.Normal,
                fontFamily = robotoFamily
            )
        )
        append(withoutTags)
        pop()

        // The text that was wrapped in mark tags is shown in bold
        if (iRange != null) {
            // Layered over the base style from iRange.first to iRange.last; with a null range the
            // whole string keeps normal weight.
            addStyle(
                SpanStyle(
                    color = colorResource(R.color.black),
                    fontSize = FontSizes.pt8,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoFamily,
                ),
                iRange.first, iRange.last
            )
        }
    }
}
