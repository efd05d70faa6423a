/*
 * Shows a bottom-sheet paywall that offers question bundles for one question, drawing it with
 * Compose and handing all state and actions to a Mavericks view model. onCreateView reads the
 * navigation args and configures the view model with the question uuid and isPrimary. It then
 * builds a ComposeView that collects view-model state and passes products, header, button text and
 * scales into PaywallBundleShort. That composable lays out a two-style header, a row of
 * ProductItem cards, a gradient continue button and a footer whose colour changes when a package
 * product is selected. Selection, visibility and continue events go back to the view model through
 * callbacks; cancelling calls navigateToNextPaywallOrClose, and continuing calls onContinuePressed
 * and then dismisses.
 */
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
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.subscriptions.paywall.composeui.GradientButton
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogBox
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe

/**
 * The class is open, but every lifecycle override here is final, so a subclass cannot change
 * dialog creation, view building or cancel handling; it can change the isPrimary value that is
 * sent to configure.
 */
open class PaywallPrimaryBundleShort1Screen : BottomSheetDialogFragment(), MavericksView {

    /**
     * The view model is scoped to this fragment and is shared by the composed content and
     * onCancel.
     */
    val viewModel: PaywallBundleShort1ViewModel by fragmentViewModel()
    /**
     * Supplies the questionUuid passed to configure; the navigation destination must provide it.
     */
    private val args: PaywallPrimaryBundleShort1ScreenArgs by navArgs()

    /**
     * Read only inside onCreateView when configure is called, so an override in a subclass takes
     * effect from the first view.
     */
    open val isPrimary: Boolean = true

    /**
     * Any cancel of the sheet goes through the view model, which decides whether another paywall
     * follows, instead of only closing.
     */
    final override fun onCancel(dialog: DialogInterface) {
        viewModel.navigateToNextPaywallOrClose()
    }

    /**
     * Uses TransparentBottomSheetDialogTheme; onStart adjusts the window further once it exists.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The newline matters: PaywallBundleShort restyles everything after the first laid-out
        // line. If the title fits on one line, the subtitle gets the smaller Medium style.
        // context!! relies on the fragment being attached, which holds during onCreateView.
        val defaultHeader = "${context!!.resources.getString(R.string.paywall_bundle_short_1_title)}\n${
            context!!.resources.getString(R.string.paywall_bundle_short_1_subtitle)
        }"

        // Runs on every view creation, so a recreated view configures the view model again with
        // the same arguments.
        viewModel.configure(
            args.questionUuid,
            isPrimary,
        )

        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState makes this block recompose whenever the view-model state changes.
                val state by viewModel.collectAsState()
                val products = state.products
                // A null or blank header from state, for example "  ", falls back to the resource
                // title plus subtitle.
                val header = state.header?.takeIf { it.isNotBlank() } ?: defaultHeader
                // The button text falls back to the resource string in the same way. The button is
                // active only once a product is selected. The continue click reports to the view
                // model before calling dismiss, so the view model sees the press before the sheet
                // goes away.
                PaywallBundleShort(
                    products = products,
                    header = header,
                    buttonText = state.buttonText?.takeIf { it.isNotBlank() }
                        ?: stringResource(R.string.paywall_bundle_short_1_continue),
                    isSelectedPackageProduct = state.isSelectedPackageProduct,
                    isActiveButton = state.selectedProduct != null,
                    buttonHeightScale = state.buttonHeightScale,
                    buttonFontSizeScale = state.buttonFontSizeScale,
                    itemClick = { product ->
                        viewModel.onSelectItem(product)
                    },
                    onVisible = { product ->
                        viewModel.onVisible(product)
                    },
                    buttonClick = {
                        viewModel.onContinuePressed()
                        dismiss()
                    },
                )
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    /**
     * This is a no-op because the Compose content reads state through collectAsState instead of
     * redrawing in invalidate.
     */
    final override fun invalidate() = Unit
}

/**
 * Stateless: it renders only its parameters and reports clicks and visibility through the
 * callbacks.
 */
@Composable
private fun PaywallBundleShort(
    products: List<BundleShortUiItem>,
    header: String,
    buttonText: String = stringResource(R.string.paywall_bundle_short_1_continue),
    isSelectedPackageProduct: Boolean,
    isActiveButton: Boolean,
    buttonHeightScale: Float = 1f,
    buttonFontSizeScale: Float = 1f,
    itemClick: (BundleShortUiItem) -> Unit,
    onVisible: (BundleShortUiItem) -> Unit,
    buttonClick: () -> Unit,
) {
    ShortDialogBox {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            ShortDialogTopStripe(modifier = Modifier.align(Alignment.CenterHorizontally))

            Spacer(Modifier.height(16.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Holds -1 until the first layout; remember keeps the measured value across
                // recompositions.
                var firstLineEndIndex by remember { mutableIntStateOf(-1) }
                // A measuring copy of the header, drawn with R.color.transparent_color in the same
                // width and the uniform pt9_4 bold style. Its onTextLayout finds where line one
                // ends; with visibleEnd true, "Title\nSub" gives 5, the index of the newline. It
                // is measured in one fixed style so that restyling the visible copy cannot move
                // the break and cause a relayout loop.
                Text(
                    text = header,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.transparent_color),
                    fontSize = FontSizes.pt9_4,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoFamily,
                    textAlign = TextAlign.Center,
                    onTextLayout = { result ->
                        firstLineEndIndex = result.getLineEnd(0, true)
                    }
                )
                // On the first composition the index is still -1, so the whole header is bold
                // pt9_4. The layout callback then writes the index, which triggers a recomposition
                // with the split style.
                val headerText = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = colorResource(R.color.black),
                            fontSize = FontSizes.pt9_4,
                            fontWeight = FontWeight.Bold,
                            fontFamily = robotoFamily,
                        )
                    ) {
                        append(header)
                    }
                    // Restyles only when a break was measured and text remains after it. A
                    // one-line header yields its full length, which fails the second test, so it
                    // stays bold throughout.
                    if (firstLineEndIndex > 0 && firstLineEndIndex < header.length) {
                        addStyle(
                            SpanStyle(
                                color = colorResource(R.color.black),
                                fontSize = FontSizes.pt9,
                                fontWeight = FontWeight.Medium,
                                fontFamily = robotoFamily,
                            ),
                            firstLineEndIndex,
                            header.length
                        )
                    }
                }
                // Drawn after the measuring copy in the same TopStart Box, so it sits exactly on
                // top of it.
                Text(
                    text = headerText,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(20.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Cards share the width equally through weight(1f) at a fixed 120dp height; an
                // empty list leaves the row empty.
                products.forEach { item ->
                    ProductItem(
                        modifier = Modifier
                            .weight(1f)
                            .height(120.dp),
                        item = item,
                        onVisible = onVisible,
                        itemClick = itemClick,
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            GradientButton(
                buttonText = buttonText,
                isActive = isActiveButton,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
            ) {
                buttonClick()
            }
            Spacer(Modifier.height(14.dp))
            // Crossfade only animates between the two footer colours. The text is laid out in both
            // states, so the layout does not jump when the selection changes.
            Crossfade(
                targetState = isSelectedPackageProduct
            ) { isSelected ->
                Text(
                    text = stringResource(R.string.paywall_bundle_short_1_footer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 16.dp, end = 16.dp),
                    color = if (isSelected) colorResource(R.color.gray_128_2)
                    else colorResource(R.color.transparent_color),
                    fontSize = FontSizes.pt7_7,
                    fontWeight = FontWeight.Light,
                    fontFamily = robotoFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}


/**
 * One selectable bundle card: a bordered two-half body with a price-count bubble overlapping its
 * top edge.
 */
@Composable
private fun ProductItem(
    modifier: Modifier = Modifier,
    item: BundleShortUiItem,
    onVisible: (BundleShortUiItem) -> Unit,
    itemClick: (BundleShortUiItem) -> Unit,
) {
    // Keyed on the product id, so onVisible fires once when the card enters composition and again
    // only if the id changes, not on the recompositions caused by selection.
    LaunchedEffect(item.product.id) {
        onVisible(item)
    }
    val product = item.product
    val isSelected = item.isSelected
    val cornerSize = dimensionResource(R.dimen.button_corner_size)
    // TopCenter alignment places the bubble in the middle of the card's top edge.
    Box(
        modifier = modifier.clickableWithDebounce {
            itemClick(item)
        },
        contentAlignment = Alignment.TopCenter,
    ) {
        // отступ сверху, чтобы бабл чуть вылезал над корпусом
        val strokeWidth = if (isSelected) 3.dp else 1.dp
        // The selected card gets a 3dp border instead of 1dp, in the selected colour.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .border(
                    width = strokeWidth,
                    color = colorResource(
                        if (isSelected) R.color.bundle_short_1_corner_selected_bg
                        else R.color.bundle_short_1_corner_unselected_bg
                    ),
                    shape = RoundedCornerShape(cornerSize)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before the border, so the body is 120 - 8 = 112dp tall, and each half
            // takes 56dp by weight.
            Column(Modifier.fillMaxSize()) {
                // верхняя половина
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(
                            color = colorResource(
                                if (isSelected) R.color.bundle_short_1_selected_bg
                                else R.color.bundle_short_1_unselected_bg
                            ),
                            shape = RoundedCornerShape(
                                topStart = cornerSize,
                                topEnd = cornerSize
                            )
                        )
                ) {
                    // The spacer and the text split the upper half into 28dp each, pushing the
                    // count text into the lower part of that half.
                    Spacer(Modifier.weight(1f))
                    // The plural form is chosen by questionCount.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        text = pluralStringResource(
                            R.plurals.paywall_bundle_short_1_question,
                            product.questionCount,
                        ),
                        color = colorResource(R.color.always_black),
                        fontSize = FontSizes.pt7_5,
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFamily,
                        textAlign = TextAlign.Center,
                    )
                }
                // нижняя половина
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Shows the unavailable-price string when perQuestionPrice is null.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = item.perQuestionPrice
                            ?: stringResource(R.string.play_store_price_unavailable),
                        color = colorResource(R.color.black),
                        fontSize = FontSizes.pt7_7,
                        fontWeight = FontWeight.Bold,
                        fontFamily = robotoFamily,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.paywall_bundle_short_1_per_one),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.black),
                        fontSize = FontSizes.pt7_5,
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFamily,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // The bubble is 28dp tall from the top of the card while the body starts 8dp down, so 20dp
        // of it overlaps the body. It is drawn after the body, so it sits on top.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(28.dp)
                .background(
                    color = colorResource(
                        if (isSelected) R.color.bundle_short_1_bubble_selected_bg
                        else R.color.grey_200
                    ),
                    shape = RoundedCornerShape(cornerSize)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.always_white),
                    shape = RoundedCornerShape(cornerSize)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Shows the raw count with a plus sign, without the plural resource used in the body.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .wrapContentWidth(),
                text = "+${product.questionCount}",
                color = colorResource(R.color.always_black),
                fontSize = FontSizes.pt9_2,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}
