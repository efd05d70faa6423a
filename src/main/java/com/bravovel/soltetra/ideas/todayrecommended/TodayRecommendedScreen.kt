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

class TodayRecommendedScreen : BottomSheetDialogFragment(), MavericksView {
    private val log = KotlinLogging.logger { }

    /**
     * Activity-scoped so a picked question reaches listeners outside this sheet.
     */
    private val sharedModel: SharedViewModel by activityViewModels()

    private val viewModel: TodayRecommendedQuestionsViewModel by fragmentViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // Keyed on Unit, so the load runs once when this content enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                try {
                    val category = arguments?.getString("subCategory") ?: ""
                    // A missing "subCategory" argument becomes "", which valueOf rejects like any
                    // unknown name; the catch logs it and the sheet keeps the view model's current
                    // questions.
                    viewModel.showQuestionForCategory(IdeasWhatToAskSubCategory.valueOf(category))
                } catch (ex: Exception) {
                    log.warn(ex) { "Error show today recommended questions" }
                }
            }

            val state by viewModel.collectAsState()
            TodayRecommendedView(state.questions) {
                sharedModel.oneOffEvents.publish(OfferQuestion(it, true))
            }
        }
    }

    /**
     * Left empty because collectAsState already redraws on state changes.
     */
    override fun invalidate() {
    }
}
