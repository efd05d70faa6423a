/*
 * A FrameLayout that inflates the question pack description layout into itself and shows a
 * plural-aware count of available questions as its title.
 */
package com.bravovel.soltetra.questionpacks

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.databinding.ItemQuestionPackDescriptionViewBinding

@SuppressLint("ViewConstructor")
class QuestionPackDescriptionView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The layout is inflated without attaching it, then added in init after both text views have
     * had their top margins adjusted.
     */
    val binding =
            ItemQuestionPackDescriptionViewBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    this,
                    false,
            )

    init {
        binding.tvTextDescriptionTitle.correctMarginTop(5.184f)
        binding.tvTextDescriptionMessage.correctMarginTop(5.184f)
        addView(binding.root)
    }

    fun setAvailableQuestion(availableQuestion: Int) {
        // The count both picks the plural form and fills the format argument. For example, 1
        // selects the singular string with 1 put into it.
        binding.tvTextDescriptionTitle.text = context.resources.getQuantityString(
                R.plurals.question_pack_available_questions,
                availableQuestion,
                availableQuestion,
        )
    }
}
