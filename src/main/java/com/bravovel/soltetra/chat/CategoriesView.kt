/*
 * Wires five category buttons after inflation, mapping each button id to a question category. A
 * debounced click first reports the button's text to categoryClickListener. It then navigates to
 * the WhatToAsk destination, passing the category's enum name.
 */
package com.bravovel.soltetra.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.ideas.IdeasWhatToAskCategory

class CategoriesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Receives the clicked view's text, or an empty string if the view is not a TextView.
     */
    var categoryClickListener: ((categoryTitle: String) -> Unit)? = null

    /**
     * Child buttons can be found only after the layout has inflated them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val buttonsToIdeas = mapOf(
            R.id.tv_button_love to IdeasWhatToAskCategory.LOVE_AND_MARRIAGE,
            R.id.tv_button_life_path to IdeasWhatToAskCategory.KARMA_AND_DESTINY,
            R.id.tv_button_money to IdeasWhatToAskCategory.WEALTH_AND_FORTUNE,
            R.id.tv_button_career to IdeasWhatToAskCategory.WORK_AND_EDUCATION,
            R.id.tv_button_family to IdeasWhatToAskCategory.PARENTS_AND_CHILDREN
        )

        for ((id, category) in buttonsToIdeas) {

            val button = findViewById<View>(id)

            button.onClickWithDebounce {
                // pass events
                categoryClickListener?.invoke((it as? TextView)?.text?.toString() ?: "")

                // Go to What To Ask
                val directions = NavGraphDirections.WhatToAsk(category.name)
                // Looks up the nav controller through this view's ancestors, so the view must sit
                // inside a navigation host.
                Navigation.findNavController(this).navigate(directions)
            }
        }
    }
}
