/*
 * Shows a subscription paywall as a non-cancelable dialog whose content is drawn with Jetpack
 * Compose. The fragment collects PaywallViewModel state, picks the subscription with the lowest
 * offer ordinal, and turns its price and trial data into a TextConfig through the overridable
 * getConfig. It then passes everything to PaywallTodayTomorrowScreen. Subclasses supply the
 * configuration, which the view model receives when the composition starts, before its effects are
 * collected. The screen stacks a white ConstraintLayout that reports its width through shared
 * state, plus an optional progress spinner; the header helpers layer three offset ovals, an
 * inflated status bar view and the title.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.subscriptions.periodDays
import com.bravovel.soltetra.withNavController
import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.bravovel.soltetra.composeui.robotoFamily

/**
 * Abstract so that each concrete paywall supplies configuration and may override getConfig or
 * forceUseDefaultButton; the lifecycle methods are final, so subclasses cannot replace the Compose
 * setup.
 */
abstract class PaywallTodayTomorrow1WithTrialScreen : Hilt_PaywallTodayTomorrow1WithTrialScreen(),
    MavericksView {

    /**
     * Scoped to this fragment by fragmentViewModel, so the same instance backs every lambda inside
     * setContent across recompositions.
     */
    private val viewModel: PaywallViewModel by fragmentViewModel()

    /**
     * Handed to viewModel.configure when the composition first launches, so it must be readable by
     * the time the view is created.
     */
    abstract val configuration: PaywallConfiguration

    /**
     * When true, the button label always comes from TextConfig.defaultButtonText and any
     * buttonTextFromConfig in the state is ignored.
     */
    open fun forceUseDefaultButton(): Boolean = false

    /**
     * Builds the three sections, the disclaimer, the default title and the default button label
     * from string resources. The screen checks that exactly three sections come back, so overrides
     * must keep that count. It uses context!!, so it throws if called while the fragment is
     * detached.
     */
    open fun getConfig(
        price: String?,
        freeTrialPeriod: Int,
        questionCount: String?,
        trialPrice: String?,
    ): TextConfig {
        val todaySection = TextConfig.Section(
            title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_title),
            bullets = listOf(
                TextConfig.Bullet(
                    indicator = 6,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_text_1),
                ),
                TextConfig.Bullet(
                    indicator = 6,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_text_2),
                )
            )
        )

        val dailyMindSection = TextConfig.Section(
            title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_2_title),
            bullets = listOf(
                TextConfig.Bullet(
                    indicator = 6,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_2_text_1),
                )
            )
        )

        // The title is formatted with questionCount, or with an empty string when it is null; the
        // second bullet is formatted with the integer freeTrialPeriod.
        val smartLearnerSection = TextConfig.Section(
            title = context!!.resources.getString(
                R.string.paywall_today_tomorrow_section_3_title,
                questionCount ?: "",
            ),
            bullets = listOf(
                TextConfig.Bullet(
                    indicator = 4,
                    text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_3_text_1),
                    notes = context!!.resources.getString(R.string.paywall_today_tomorrow_section_3_text_1_notes),
                ),
                TextConfig.Bullet(
                    indicator = 6,
                    text = context!!.resources.getString(
                        R.string.paywall_today_tomorrow_section_3_text_2,
                        freeTrialPeriod
                    ),
                ),
            )
        )

        val sections = listOf(todaySection, dailyMindSection, smartLearnerSection)

        // A null questionCount selects the store-cancellation text. Otherwise the disclaimer is
        // formatted with questionCount and the price, and a null price falls back to the
        // unavailable-price text.
        val disclaimerText = if (questionCount == null) {
            context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
        } else {
            context!!.resources.getString(
                R.string.paywall_free_trial_disclaimer_with_price,
                questionCount,
                price ?: context!!.resources.getString(R.string.play_store_price_unavailable)
            )
        }

        return TextConfig(
            footerNotes = disclaimerText,
            defaultTitle = context!!.resources.getString(R.string.paywall_today_tomorrow_header),
            defaultButtonText = context!!.resources.getString(R.string.paywall_1_trial_continue_button),
            sections = sections
        )
    }

    /**
     * Left as a no-op because the Compose content reads state through collectAsState and
     * recomposes on its own.
     */
    final override fun invalidate() = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Matching the parent in both directions lets the Compose content fill the dialog window.
        composeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        composeView.setContent {
            val state by viewModel.collectAsState()

            // Keyed on viewModel, which stays the same for this fragment, so configure runs once
            // per composition and effect collection starts right after it.
            LaunchedEffect(viewModel) {
                viewModel.configure(configuration)

                viewModel.effects.collect(lifecycleScope) { effectViewModelEvent ->
                    when (effectViewModelEvent) {
                        PaywallScrollToTop -> Unit
                        // Close is the effect that leaves the screen here; PaywallScrollToTop is
                        // ignored.
                        Close -> withNavController { popBackStack() }
                    }
                }
            }

            // The offer with the lowest ordinal is treated as primary. An empty subscription list
            // gives null, and every value derived below then falls back.
            val primarySubscription = state.subscriptions.minByOrNull { it.subscriptionOffer.ordinal }
            // For example, priceToDisplay "4.99" gives "4.99 " followed by the offer's
            // subscriptionPeriod; a null priceToDisplay gives null rather than a string containing
            // "null".
            val price = primarySubscription?.let {
                if (it.priceToDisplay != null) {
                    "${it.priceToDisplay} ${it.subscriptionOffer.subscriptionPeriod}"
                } else {
                    null
                }
            }

            // Non-null only when the primary offer has a trial, no product offer is selected, and
            // periodDays() returns a non-blank string. The same value is shown as freeTrialPrice
            // and decides which disclaimer is used.
            val freeTrialPeriod =
                primarySubscription
                    ?.takeIf { it.subscriptionOffer.trialAvailable && !state.isProductOfferSelected }
                    ?.periodDays()
                    ?.takeIf { it.isNotBlank() }

            val priceToDisplay = primarySubscription?.trialPriceToDisplay

            // A blank or missing price becomes the unavailable-price text, so getConfig always
            // gets a non-null price from this call.
            val priceToDisplayNotNull =
                price?.takeIf { it.isNotBlank() }
                    ?: composeView.context.resources.getString(R.string.play_store_price_unavailable)

            // The integer slot receives the offer's questionsCount, or 0 without a primary offer.
            // questionCount receives the trial-period string computed above, so a null trial
            // period selects the store-cancellation disclaimer.
            val textConfig = getConfig(
                price = priceToDisplayNotNull,
                freeTrialPeriod = primarySubscription?.subscriptionOffer?.questionsCount ?: 0,
                questionCount = freeTrialPeriod,
                trialPrice = priceToDisplay
            )

            // A null or blank header from the state falls back to the resource title.
            val title = state.headerTextFromConfig?.takeIf { it.isNotBlank() } ?: textConfig.defaultTitle

            // Keyed on the offer id, so onVisible fires once per distinct primary offer, fires
            // again if the primary offer changes, and does not fire while there is none.
            LaunchedEffect(primarySubscription?.subscriptionOffer?.id) {
                primarySubscription?.let {
                    viewModel.onVisible(it.subscriptionOffer.id)
                }
            }

            // Throws IllegalStateException during composition if an override of getConfig returns
            // a different section count.
            check(textConfig.sections.size == 3) { "Section count must be 3" }

            PaywallTodayTomorrowScreen(
                textConfig = textConfig,
                title = title,
                showCloseButton = state.showCloseButton,
                onCloseButtonPressed = { viewModel.closeButtonPressed() },
                buttonText = if (forceUseDefaultButton()) {
                    textConfig.defaultButtonText
                } else {
                    // A null or blank buttonTextFromConfig falls back to the default label.
                    state.buttonTextFromConfig?.takeIf { it.isNotBlank() } ?: textConfig.defaultButtonText
                },
                activeContinueButton = state.activeContinueButton,
                wasReadFromDb = state.wasReadFromDb,
                freeTrialPrice = freeTrialPeriod,
                billingStatus = state.billingStatus,
                buttonHeightScale = state.buttonHeightScale,
                buttonFontSizeScale = state.buttonFontSizeScale,
                onPrivacyButtonPressed = {
                    val directions = NavGraphDirections.termsAndPrivacy()
                    withNavController { navigate(directions) }
                },
                onPurchaseClick = {
                    primarySubscription?.let { productInfo ->
                        viewModel.selectSubscription(productInfo)
                    }
                    viewModel.continuePressed()
                }
            )
        }

        return composeView
    }

    final override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists by then; the safe call skips this
        // when there is no dialog.
        dialog?.configureSoltetraTransparentCenterDialog()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot dismiss the paywall, so leaving it goes through
        // the Close effect, which pops the back stack.
        isCancelable = false
        view.enterAnimation()
    }

}

/**
 * Fills the full width and 75% of the parent height, and paints an oval larger than that box. For
 * a 400 by 300 box the oval spans left -54, right 454, top -90 and bottom 360. It reaches past the
 * box bottom, and inside the box its curve cuts into only the lower corners.
 */
@Composable
internal fun HeaderBigCircle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(0.75f)
            .background(
                color = colorResource(id = R.color.paywall_circle_color1),
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density
                    ): Outline {
                        val ratio = 0.135f
                        val circle = Path().apply {
                            addOval(
                                Rect(
                                    left = -size.width * ratio,
                                    right = size.width * (1 + ratio),
                                    top = -size.height * 0.3f,
                                    bottom = size.height * (1 + 0.2f)
                                )
                            )
                        }
                        return Outline.Generic(circle)
                    }

                }),
    )
}

/**
 * Takes 45% of the width and 87.5% of the height at the top-end corner. The oval starts 15% left
 * of the box, reaches 1.5 times its width, begins a quarter of the height above it and ends 15%
 * below it. For a 180 by 280 box that is left -27, right 270, top -70 and bottom 322.
 */
@Composable
internal fun BoxScope.HeaderMiddleCircle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.45f)
            .fillMaxHeight(0.875f)
            .align(Alignment.TopEnd)
            .background(
                color = colorResource(id = R.color.paywall_circle_color2),
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density
                    ): Outline {
                        val ratio = 0.15f
                        val circle = Path().apply {
                            addOval(
                                Rect(
                                    left = -size.width * ratio,
                                    right = size.width * (1 + 0.5f),
                                    top = -size.height / 4,
                                    bottom = size.height * (1 + ratio)
                                )
                            )
                        }
                        return Outline.Generic(circle)
                    }

                }),
    )
}

/**
 * Takes 18% of the width and the full height at the top end, and clip = false keeps the oval from
 * being cut at the box edges. For a 72 by 320 box the oval spans left 0, right 115.2, top 224 and
 * bottom 368, so it sits low and runs past the right and bottom edges.
 */
@Composable
internal fun BoxScope.HeaderSmallCircle() {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.18f)
            .fillMaxHeight(1f)
            .align(Alignment.TopEnd)
            .graphicsLayer { clip = false }
            .background(
                color = colorResource(id = R.color.paywall_circle_color3),
                shape = object : Shape {
                    override fun createOutline(
                        size: Size, layoutDirection: LayoutDirection, density: Density
                    ): Outline {
                        val ratio = 0.15f
                        val circle = Path().apply {
                            addOval(
                                Rect(
                                    left = 0f,
                                    right = size.width * (1 + 0.6f),
                                    top = size.height * 0.7f,
                                    bottom = size.height * (1 + ratio)
                                )
                            )
                        }
                        return Outline.Generic(circle)
                    }

                })
    )
}

/**
 * Inflating with a null root means layout parameters on the XML root are not applied, so the
 * Compose modifier sizes the view; the lint warning about that is suppressed.
 */
@SuppressLint("InflateParams")
@Composable
internal fun HeaderStatusBar() {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.paywall_status_bar, null)
        },
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 6.dp, top = 6.dp),
    )
}

/**
 * Converts the pixel minimum to dp with the current density; for example, 1080 px at density 3
 * becomes 360 dp. wrapContentHeight(Bottom) then pins the text to the bottom of that minimum
 * height, and the 66 dp spacer leaves room below the title.
 */
@Composable
internal fun HeaderTitle(minHeaderHeightInPx: Int, title: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            title,
            Modifier
                .fillMaxWidth(1f)
                .heightIn(
                    min = with(LocalDensity.current) { minHeaderHeightInPx.toDp() },
                    max = Dp.Unspecified
                )
                .wrapContentHeight(Alignment.Bottom)
                .padding(start = 20.dp, top = 14.dp, end = 20.dp),
            color = colorResource(R.color.always_black),
            fontSize = 30.sp,
            fontWeight = FontWeight.Black,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(66.dp))
    }
}

@Composable
internal fun Header(modifier: Modifier = Modifier, title: String, minHeaderHeightInPx: Int) {
    // Box draws children in call order, so the big circle paints over the middle and small ones,
    // and the status bar and title paint over all three.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        HeaderSmallCircle()
        HeaderMiddleCircle()
        HeaderBigCircle()
        HeaderStatusBar()
        HeaderTitle(minHeaderHeightInPx, title)
    }
}

/**
 * Holds no view-model reference; it only lays out what it is given and reports clicks through the
 * callbacks the fragment passes in.
 */
@Composable
internal fun PaywallTodayTomorrowScreen(
    textConfig: TextConfig,
    title: String,
    showCloseButton: Boolean,
    onCloseButtonPressed: () -> Unit,
    buttonText: String,
    activeContinueButton: Boolean,
    wasReadFromDb: Boolean,
    freeTrialPrice: String? = null,
    billingStatus: Boolean = false,
    buttonHeightScale: Float = 1.0f,
    buttonFontSizeScale: Float = 1.0f,
    onPrivacyButtonPressed: () -> Unit,
    onPurchaseClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        // Starts at 0 and holds the ConstraintLayout's width in pixels after each layout. The
        // state object itself is passed on as minHeaderHeightInPx, so readers see the real width
        // once the first measure has run.
        val customMaxRealWidth = remember { mutableIntStateOf(0) }
        // The remembered lambda keeps the same onSizeChanged callback across recompositions, and
        // the vertical-only padding leaves the reported width unchanged.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.dialog_max_height_border),
                    bottom = dimensionResource(R.dimen.dialog_max_height_border)
                )
                .background(colorResource(id = R.color.white), shape = RectangleShape)
                .onSizeChanged(remember { { size: IntSize -> customMaxRealWidth.intValue = size.width } })
        ) {
            PaywallTodayTomorrowScreenContent(
                textConfig = textConfig,
                buttonText = buttonText,
                isActiveButton = activeContinueButton,
                trialPeriod = freeTrialPrice,
                buttonHeightScale = buttonHeightScale,
                buttonFontSizeScale = buttonFontSizeScale,
                headerTitle = title,
                showCloseButton = showCloseButton,
                minHeaderHeightInPx = customMaxRealWidth,
                buttonVisible = wasReadFromDb,
                termsAndPrivacyPressed = onPrivacyButtonPressed,
                buttonPressed = onPurchaseClick,
                closePressed = onCloseButtonPressed,
            )
        }
        // Drawn after the ConstraintLayout, so while billingStatus is true the centered spinner
        // sits on top of the content.
        if (billingStatus) {
            CircularProgressIndicator(
                modifier = Modifier.size(dimensionResource(R.dimen.large_progress_bar)),
                color = colorResource(R.color.design_color),
                strokeWidth = dimensionResource(R.dimen.large_progress_bar_stroke_width)
            )
        }
    }
}
