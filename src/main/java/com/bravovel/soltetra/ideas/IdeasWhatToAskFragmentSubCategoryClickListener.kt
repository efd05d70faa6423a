/*
 * Toggles one subcategory row between expanded and collapsed. On expand it marks questions as seen
 * and inflates one question row per ideasList entry into vgIdeas, each wired to send its own text.
 * On collapse it removes those rows. It then flips vgIdeas' visibility and restyles the name,
 * icon, arrow and divider, animating the vgSubSections layout change.
 */
package com.bravovel.soltetra.ideas

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.correctPaddingBottom
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.ideas.databinding.IdeasItemWhatToAskQuestionBinding
import com.bravovel.soltetra.ideas.databinding.IdeasItemWhatToAskSubCategoryBinding

import splitties.resources.color

internal class IdeasWhatToAskFragmentSubCategoryClickListener(
    private val binding: IdeasItemWhatToAskSubCategoryBinding,
    private val fragment: IdeasWhatToAskFragment,
    private val ideasList: Array<String>,
    private val group: ViewGroup
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(IdeasWhatToAskFragment.Companion) {
            // An empty vgIdeas counts as collapsed, so rows are rebuilt on every expand. With an
            // empty ideasList nothing is added, and the next click takes this branch again.
            if (binding.vgIdeas.childCount == 0) {
                val whatToAskViewModel = fragment.viewModel
                whatToAskViewModel.ideasWhatToAskService.markQuestionAsSeen()
                ideasList.forEach { idea ->
                    val ideaBinding = IdeasItemWhatToAskQuestionBinding.inflate(fragment.layoutInflater, fragment._binding!!.vgSubSections)
                    ideaBinding.bodyData.correctPaddingBottom()
                    ideaBinding.bodyData.text = idea
                    // Each row gets its own listener holding its idea text, so tapping a row
                    // offers exactly that question.
                    ideaBinding.rootView.onClickWithDebounce(IdeasWhatToAskFragmentSendIdeaClickListener(fragment, idea))
                    // The send icon shows only when config.showSendButton is true. The row stays
                    // clickable either way.
                    ideaBinding.shareThis.visibility = if (fragment.config.showSendButton) View.VISIBLE else View.GONE
                    binding.vgIdeas.addView(ideaBinding.rootView)
                }
            } else {
                binding.vgIdeas.removeAllViews()
            }
            // open comes from the old visibility. For example, VISIBLE gives open = false, so the
            // list is hidden and the grey-style colors return, while GONE gives open = true.
            val open = binding.vgIdeas.visibility != View.VISIBLE
            binding.vgIdeas.visibility = if (open) View.VISIBLE else View.GONE
            binding.tvSubCategoryName.setTextColor(group.context.color(if (open) R.color.ideas_design_color else R.color.ideas_black))
            binding.ivSubCategoryImage.setColorFilter(group.context.color(if (open) R.color.ideas_design_color else R.color.ideas_design_color2), PorterDuff.Mode.SRC_IN)
            // View changes made after this call in the same frame, such as the arrow icon and
            // divider, animate over openCloseAnimationDuration.
            TransitionManager.beginDelayedTransition(
                fragment._binding!!.vgSubSections,
                AutoTransition().apply {
                    duration = fragment.openCloseAnimationDuration.toMillis()
                }
            )
            binding.ivOpenClose.setImageResource(if (open) R.drawable.ideas_icon_close_list else R.drawable.ideas_icon_open_list)
            // The divider is hidden while the list is open and shown again when it collapses.
            binding.vSubCategoryDivider.visibility = if (open) View.GONE else View.VISIBLE
        }
    }
}
