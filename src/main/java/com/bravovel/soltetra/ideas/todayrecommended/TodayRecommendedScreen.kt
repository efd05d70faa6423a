/*
 * Shows a bottom sheet that lists recommended questions for one subcategory and reports which one
 * the user taps. On first composition the fragment reads its "subCategory" argument, turns it into
 * an IdeasWhatToAskSubCategory and asks the fragment-scoped view model to load questions.
 * TodayRecommendedView draws the questions from the view model's state as a list of debounced,
 * clickable rows. A tap publishes an OfferQuestion through the activity-scoped SharedViewModel, so
 * code that listens on that shared model receives the chosen text.
 */
package com.bravovel.soltetra.ideas.todayrecommended

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.ideas.IdeasWhatToAskSubCategory
import com.bravovel.soltetra.ideas.OfferQuestion
import com.bravovel.soltetra.ideas.SharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mu.KotlinLogging
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.clickableWithDebounce

open class TodayRecommendedScreen : BottomSheetDialogFragment(), MavericksView {
    private val log = KotlinLogging.logger { }

    /**
     * Scoped to the host activity, so events published here reach listeners that use the same
     * activity's SharedViewModel.
     */
    private val sharedModel: SharedViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so the loaded questions are tied to this sheet.
     */
    private val viewModel: TodayRecommendedQuestionsViewModel by fragmentViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // The Unit key starts this block once when the content enters composition. Later
            // recompositions caused by state changes do not run it again.
            LaunchedEffect(Unit) {
                try {
                    // The argument must match an enum constant name exactly. A missing argument
                    // becomes "", which valueOf rejects with IllegalArgumentException. The catch
                    // below logs that exception, and the list keeps whatever questions the state
                    // already holds.
                    val category = arguments?.getString("subCategory") ?: ""
                    viewModel.showQuestionForCategory(IdeasWhatToAskSubCategory.valueOf(category))
                } catch (ex: Exception) {
                    log.warn(ex) { "Error show today recommended questions" }
                }
            }

            // Each new view model state recomposes the sheet with the current questions.
            val state by viewModel.collectAsState()
            TodayRecommendedView(state.questions) {
                // Sends the tapped question text, with true as the second OfferQuestion argument,
                // as a one-off event.
                sharedModel.oneOffEvents.publish(OfferQuestion(it, true))
            }
        }
    }

    /**
     * Left empty because the Compose content collects state itself and does not rely on Mavericks
     * calling invalidate.
     */
    override fun invalidate() {
    }
}

@Composable
fun RecommendedQuestionRow(modifier: Modifier = Modifier, question: String) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 30dp end padding stops the text before the row's end, where the send icon is drawn
        // on top at CenterEnd.
        Text(
            text = question,
            modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 30.dp, bottom = 10.dp),
            color = colorResource(id = R.color.ideas_black),
            fontSize = 15.556.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(resId = R.font.roboto_regular, weight = FontWeight.Normal)),
            textAlign = TextAlign.Start
        )
        // The description is null because the row's click already carries the action.
        Image(
            painter = painterResource(id = R.drawable.ideas_icon_send),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.ideas_send_icon_ideas_what_to_ask_size))
                .align(Alignment.CenterEnd)
        )
    }
}

@Composable
fun TodayRecommendedView(
    questions: List<String>,
    questionClick: (String) -> Unit
) {
    // The background, border and clip all use this one shape, so their rounded corners line up.
    val containerShape = RoundedCornerShape(dimensionResource(id = R.dimen.ideas_card_corner))
    val horizontalMargin = dimensionResource(id = R.dimen.ideas_design_cyan_margin)
    // The top margin is zero, while the bottom reuses the horizontal margin.
    val verticalMargin = 0.dp
    // The graphicsLayer clip at the end of this chain keeps child content inside the rounded
    // corners.
    val containerModifier = Modifier
        .fillMaxWidth()
        .padding(
            start = horizontalMargin,
            top = verticalMargin,
            end = horizontalMargin,
            bottom = horizontalMargin
        )
        .background(
            color = colorResource(id = R.color.ideas_white),
            shape = containerShape
        )
        .border(
            width = dimensionResource(id = R.dimen.ideas_divider_line_size),
            color = colorResource(id = R.color.ideas_design_color),
            shape = containerShape
        )
        .graphicsLayer { clip = true; this.shape = containerShape }

    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Draws a small 35x4dp rounded bar, centered above the title.
            Box(
                modifier = Modifier
                    .size(width = 35.dp, height = 4.dp)
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.ideas_gray_192),
                        RoundedCornerShape(4.dp)
                    )
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.ideas_today_recommended),
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.ideas_black),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(resId = R.font.roboto_bold, weight = FontWeight.Bold)),
                textAlign = TextAlign.Center
            )
            // Lays out rows lazily, so only the visible questions are composed.
            LazyColumn {
                itemsIndexed(
                    items = questions
                ) { index, question ->
                    RecommendedQuestionRow(
                        modifier = Modifier
                            .clickableWithDebounce {
                                // The lambda captures this row's own question, so each row reports
                                // its own text.
                                questionClick.invoke(question)
                            },
                        question = question
                    )
                    // Draws a divider only between rows. With 3 questions, dividers follow indices
                    // 0 and 1 but not the last row, index 2. An empty list draws no rows and no
                    // dividers.
                    if (index != questions.size - 1) {
                        Box(
                            modifier = Modifier
                                .height(dimensionResource(id = R.dimen.ideas_divider_line_size))
                                .fillMaxWidth()
                                .background(
                                    colorResource(id = R.color.ideas_gray_192),
                                    RectangleShape
                                )
                        )
                    }
                }
            }
        }
    }
}
