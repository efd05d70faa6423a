/*
 * Shows a tip picker as a bottom-sheet dialog fragment whose Compose content is driven by the
 * Mavericks state in AstrologerTipViewModel. State changes flow into the composable through
 * collectAsState. User actions flow back to the ViewModel as selectTip, continuePressed and
 * onVisible calls. A Close effect from the ViewModel ends the flow: the chosen tip id is posted as
 * a fragment result on the activity's fragment manager, and the dialog is then dismissed. Any
 * listener must register on that manager under the same request key to receive the id.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.composeui.AndroidAutoResizeText
import com.bravovel.soltetra.composeui.FontSizeRange
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.blurStyleDefault
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.defaultStyle
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.donation.DonationUiItem
import com.bravovel.soltetra.subscriptions.paywall.composeui.GradientButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogBox
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe

internal class AstrologerTipScreen : Hilt_AstrologerTipScreen(), MavericksView {
    /**
     * Scoped to this fragment, so the selection survives recomposition but not the fragment
     * itself.
     */
    val viewModel: AstrologerTipViewModel by fragmentViewModel()

    /**
     * The transparent theme leaves the visible shape and background to ShortDialogBox in the
     * Compose content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    /**
     * Left empty because the Compose tree reads state itself through collectAsState, so Mavericks
     * has no views to update here.
     */
    override fun invalidate() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.collectAsState()
                // The Compose callbacks unwrap the UI item: selection passes the Donation and
                // visibility passes only the item's id.
                AstrologerTip(
                    tips = state.value.tips,
                    selectedTip = state.value.selectedTip,
                    tipSelectedCallback = { viewModel.selectTip(it.donation) },
                    continueCallback = { viewModel.continuePressed() },
                    onTipVisible = { viewModel.onVisible(it.id) },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The safe call skips configuration when no dialog exists, for example when the fragment
        // is hosted as a plain view.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are collected in the fragment's lifecycleScope, not a view lifecycle scope.
        viewModel.effects.collect(lifecycleScope) {
            when (it) {
                is Close -> {
                    // The result bundle carries only the int tip id under "tip_id"; the receiver
                    // reads it with the same key.
                    val result = Bundle().apply { putInt("tip_id", it.tipId) }
                    requireActivity().supportFragmentManager
                        .setFragmentResult("astrologer_tip_request_key", result)
                    // Dismiss comes after setFragmentResult so the result is already posted when
                    // the sheet closes.
                    dismiss()
                }
            }
        }
    }
}

/**
 * Stateless layout for the sheet: header, a row of tip chips, a continue button and a footer.
 * Every change goes out through the callbacks, and the caller supplies selection state.
 */
@Composable
private fun AstrologerTip(
    tips: List<DonationUiItem>,
    selectedTip: Donation? = null,
    tipSelectedCallback: (DonationUiItem) -> Unit,
    continueCallback: () -> Unit,
    onTipVisible: (DonationUiItem) -> Unit
) {

    ShortDialogBox {
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            ShortDialogTopStripe(Modifier.align(Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.tips_header),
                color = colorResource(id = R.color.black),
                fontSize = FontSizes.pt9_2,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFamily,
                textAlign = TextAlign.Center,
            )

            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )

            // for 3 elements or less - use Row(), otherwise LazyRow()
            if (tips.size <= 3) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A tip is highlighted when its donation id compares equal to the selected
                    // donation's id. A null selectedTip highlights nothing.
                    tips.forEach { tip ->
                        val isSelected = selectedTip != null && tip.donation.id.compareTo(selectedTip.id) == 0
                        Tip(
                            modifier = Modifier.weight(weight = 1f),
                            item = tip,
                            isSelected = isSelected,
                            tipSelectedCallback = tipSelectedCallback,
                            onTipVisible = onTipVisible,
                        )
                    }
                }
            } else {
                // Here the padding goes in contentPadding rather than on the modifier, so scrolled
                // chips can pass under the edge instead of being clipped 16.dp early.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    items(tips) { tip ->
                        val isSelected = selectedTip != null && tip.donation.id.compareTo(selectedTip.id) == 0
                        Tip(
                            modifier = Modifier.width(105.dp),
                            item = tip,
                            isSelected = isSelected,
                            tipSelectedCallback = tipSelectedCallback,
                            onTipVisible = onTipVisible,
                        )
                    }
                }
            }

            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )

            // The button only reports the press; the ViewModel decides whether a selection is
            // needed and when to emit Close.
            GradientButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .defaultStyle()
                    .fillMaxWidth(),
                buttonText = stringResource(R.string.tips_continue_button),
                onClick = continueCallback
            )

            Spacer(
                modifier = Modifier.height(16.dp)
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.tips_footer),
                color = colorResource(id = R.color.gray_128_2),
                fontSize = FontSizes.pt7_7,
                fontFamily = robotoFamily,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one tip chip, reports it as visible and forwards clicks through a debounced click
 * handler.
 */
@Composable
private fun Tip(
    modifier: Modifier,
    item: DonationUiItem,
    isSelected: Boolean,
    tipSelectedCallback: (DonationUiItem) -> Unit,
    onTipVisible: (DonationUiItem) -> Unit,
) {
    // Keyed on the donation id, so onTipVisible runs when the chip enters composition and again if
    // the id changes. In the LazyRow, a chip scrolled off and back is composed anew and can report
    // again.
    LaunchedEffect(item.donation.id) {
        onTipVisible(item)
    }
    // Selected chips use R.color.always_black for text, and unselected ones use R.color.black.
    val textColorId = if (isSelected) R.color.always_black else R.color.black

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableWithDebounce { tipSelectedCallback(item) }
            .run {
                if (isSelected) {
                    blurStyleDefault()
                } else {
                    background(
                        color = colorResource(id = R.color.design_light),
                        shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.button_corner_size))
                    )
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // A missing price (null priceToDisplay) shows the Play Store unavailable string. The text
        // shrinks from pt9 down to pt7_7 to fit the 105.dp or weighted chip width.
        AndroidAutoResizeText(
            text = item.priceToDisplay ?: stringResource(R.string.play_store_price_unavailable),
            fontSizeRange = FontSizeRange(min = FontSizes.pt7_7, max = FontSizes.pt9),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 3.dp,
                    top = dimensionResource(id = R.dimen.design_cyan_margin),
                    end = 3.dp,
                    bottom = dimensionResource(id = R.dimen.design_cyan_margin),
                ),
            color = colorResource(id = textColorId),
            fontResId = R.font.roboto_regular,
            textAlign = TextAlign.Center,
        )
    }
}
