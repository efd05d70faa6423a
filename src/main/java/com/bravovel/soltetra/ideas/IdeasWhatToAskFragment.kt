/*
 * Shows a two-level browser of question ideas: a main list of categories and, after a tap, a
 * sub-screen that slides in from the right. The sub-screen holds either named sub-category rows
 * or, for one category, the question rows themselves. Every transition first cancels the shared
 * animator, then rebuilds vgSubSections from scratch and toggles which header text and section
 * group are visible, so the screen state follows from the last open or back call alone. Opening a
 * category calls screenToSubSections before adding rows, because that call clears the container,
 * and startSubsectionAnimation afterwards to slide the filled container in. A category name passed
 * through the parent fragment's arguments opens that category without animation when the view is
 * created.
 */
package com.bravovel.soltetra.ideas

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.coreui.clickableSpanWithDebounce
import com.bravovel.soltetra.coreui.correctPaddingBottom
import com.bravovel.soltetra.coreui.correctPaddingTop
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.ideas.databinding.IdeasFragmentIdeasWhattoaskBinding
import com.bravovel.soltetra.ideas.databinding.IdeasItemWhatToAskQuestionBinding
import com.bravovel.soltetra.ideas.databinding.IdeasItemWhatToAskSubCategoryBinding
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration

@AndroidEntryPoint
open class IdeasWhatToAskFragment : Hilt_IdeasWhatToAskFragment(), MavericksView {
    companion object {}

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity,
     * unlike viewModel below, which Mavericks scopes to this fragment alone.
     */
    internal val sharedModel: SharedViewModel by activityViewModels()
    internal val viewModel: IdeaWhatToAskViewModel by fragmentViewModel()

    internal val openCloseAnimationDuration = Duration.ofMillis(200)

    /**
     * Non-null only between onCreateView and onDestroyView; every helper below reads it with !!,
     * so calling any screen or open method outside that window throws NullPointerException.
     */
    internal var _binding: IdeasFragmentIdeasWhattoaskBinding? = null
    /**
     * Must be assigned before onViewCreated runs, since that method and the link and send-button
     * logic read it; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var config: IdeasWhatToAskConfig

    /**
     * Holds the one running slide; every place that starts a new one cancels the old one first, as
     * does onDestroyView, so two slides never drive the same translations at once.
     */
    private var animator: ValueAnimator? = null
    /**
     * Evaluated once, on first read in onViewCreated, after onCreate has copied the argument; a
     * missing argument becomes an empty name and an unknown name makes valueOf throw
     * IllegalArgumentException, and runCatching turns both cases into null, which opens no
     * category.
     */
    internal val navigateToCategory: IdeasWhatToAskCategory? by lazy {
        runCatching {
            IdeasWhatToAskCategory.valueOf(
                arguments?.getString("navigate_to_category") ?: ""
            )
        }.getOrNull()
    }

    /**
     * Both header TextViews get the same description resource here, replacing whatever text they
     * held; only the first occurrence of the link string becomes clickable, and if it is absent
     * the plain text is styled and set.
     */
    private fun TextView.applyTextView(fragment: IdeasWhatToAskFragment) {
        val textRes = R.string.ideas_whattoask_description
        var text: CharSequence = resources.getText(textRes)
        val link = resources.getString(R.string.ideas_whattoask_description_link)
        val onClickLink: () -> Unit = ApplyLinkIfNeededApplyTextView1(fragment)
        // For example, with text "Read more here" and link "here", startIndex is 10 and linkEnd is
        // 14, so the span covers exactly the four link characters.
        val startIndex = text.indexOf(link)
        if (startIndex >= 0) {
            val linkEnd = startIndex + link.length
            val spannableString = SpannableString.valueOf(text)
            clickableSpanWithDebounce(
                spannableString,
                startIndex,
                linkEnd
            ) { onClickLink() }
            text = spannableString
        }
        setText(text.applyParagraphStyle())
        // Without LinkMovementMethod the TextView does not pass touches to the clickable span, so
        // the link would render but never fire.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds one tappable sub-category row with its title, icon and the full list of question
     * strings for that sub-category. The strings are read up front and handed, together with the
     * row binding and parent, to the click listener. Every caller in this class passes
     * vgSubSections as parent.
     */
    fun addNamedSubCategory(
        parent: ViewGroup,
        subCategoryNameRes: Int,
        ideasStringArray: Int,
        subCategoryDrawableRes: Int
    ) {
        val binding = _binding!!
        // The container is passed only so the row gets matching layout params; attachToRoot is
        // false because the row is added explicitly at the end, after it is filled.
        val subCategorySection =
            IdeasItemWhatToAskSubCategoryBinding.inflate(
                layoutInflater,
                binding.vgSubSections,
                false
            )
        subCategorySection.tvSubCategoryName.correctPaddingTop()
        subCategorySection.tvSubCategoryName.setText(subCategoryNameRes)
        subCategorySection.ivSubCategoryImage.setImageDrawable(
            AppCompatResources.getDrawable(
                parent.context,
                subCategoryDrawableRes
            )
        )
        val items = parent.context.resources.getStringArray(ideasStringArray)
        subCategorySection.subCategory.setOnClickListener(
            IdeasWhatToAskFragmentSubCategoryClickListener(subCategorySection, this, items, parent)
        )
        parent.addView(subCategorySection.root)
    }

    fun applyLinkIfNeeded() {
        // When links are off, the headers keep whatever text the screen methods set; when on, this
        // runs after those methods and overwrites their text with the linked version.
        if (!config.applyLinkForText) return

        _binding!!.tvIdeasWhatToAsk.applyTextView(this)
        _binding!!.tvIdeasWhatToAskSubsection.applyTextView(this)
    }

    fun changeVisibilityMainSection(show: Boolean) {
        val binding = _binding!!
        binding.vgSections.isVisible = show
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are replaced by a fresh bundle holding only the category key, taken from
        // the parent fragment; a parent without arguments leaves this fragment's arguments
        // untouched, and a parent without the key stores null.
        parentFragment?.arguments?.let {
            this.arguments = Bundle().apply {
                putString(
                    "navigate_to_category",
                    it.getString(
                        "navigate_to_category"
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IdeasFragmentIdeasWhattoaskBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        // Cancelling before super and before clearing the binding stops a running slide from
        // delivering further updates once the views are gone.
        animator?.cancel()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding!!
        binding.tvIdeasWhatToAsk.correctPaddingTop()
        binding.tvIdeasWhatToAskSubsection.correctPaddingTop()

        // Sets the starting state without animation: main categories visible, sub-sections empty,
        // back button wired to the activity.
        screenToMainSections(false)
        binding.dividerHeader.isVisible = config.keepToolbarDivider
        binding.iconRect.isVisible = config.showMainIcon

        binding.tvCategoryLoveMarriage.correctPaddingTop()
        binding.vgCategoryLoveMarriage.setOnClickListener { openLoveAndMarriageCategory(true) }
        binding.tvCategoryKarmaDestiny.correctPaddingTop()
        binding.vgCategoryKarmaDestiny.setOnClickListener { openKarmaAndDestinyCategory(true) }
        binding.tvCategoryWealthFortune.correctPaddingTop()
        binding.vgCategoryWealthFortune.setOnClickListener { openWealthAndFortuneCategory(true) }
        binding.tvCategoryWorkEducation.correctPaddingTop()
        binding.vgCategoryWorkEducation.setOnClickListener(IdeasWhatToAskFragmentWorkAndEducationClickListener(this))
        binding.tvCategoryParentsChildren.correctPaddingTop()
        binding.vgCategoryParentsChildren.setOnClickListener { openParentsAndChildrenCategory(true) }

        // Deep-link entry opens the category without a slide. At this point the views have
        // normally not been laid out yet, so the width-based offsets set by screenToSubSections
        // are zero.
        when (navigateToCategory) {
            IdeasWhatToAskCategory.LOVE_AND_MARRIAGE -> openLoveAndMarriageCategory(animate = false)
            IdeasWhatToAskCategory.KARMA_AND_DESTINY -> openKarmaAndDestinyCategory(animate = false)
            IdeasWhatToAskCategory.WEALTH_AND_FORTUNE -> openWealthAndFortuneCategory(animate = false)
            IdeasWhatToAskCategory.WORK_AND_EDUCATION -> openWorkAndEducationCategory(animate = false)
            IdeasWhatToAskCategory.PARENTS_AND_CHILDREN -> openParentsAndChildrenCategory(animate = false)
            else -> Unit
        }
    }

    fun screenToMainSections(animate: Boolean) {
        // Stops a half-finished slide so its update listener does not keep moving views after this
        // method repositions them.
        animator?.cancel()

        val binding = _binding!!
        // Emptying the sub-sections here means returning to the main screen never leaves stale
        // rows behind for the next category.
        binding.vgSubSections.removeAllViews()
        if (animate) {
            // Places the main group, its header and the divider one full container width to the
            // left; with a width of 1080 px each starts at -1080 and the animator below brings
            // them back to 0.
            binding.vgSections.translationX = -binding.vgSections.width.toFloat()
            binding.tvIdeasWhatToAsk.translationX = -binding.vgSections.width.toFloat()
            binding.vIdeasDivider.translationX = -binding.vgSections.width.toFloat()
        }
        binding.tvIdeasWhatToAsk.isVisible = true
        binding.tvIdeasWhatToAskSubsection.isVisible = false
        binding.tvIdeasWhatToAsk.setText(R.string.ideas_whattoask_description)

        // Rebound on every switch so the back button always matches the current level: here it
        // hands the press to the activity, on the sub-screen it returns to the categories.
        binding.navigateBack.onClickWithDebounce { activity?.onBackPressed() }

        changeVisibilityMainSection(true)
        applyLinkIfNeeded()

        if (animate) {
            // Starts from the translation set above, so with animate false there is no slide, and
            // the views are left where the layout puts them.
            animator = ValueAnimator.ofFloat(binding.vgSections.translationX, 0f)
                .apply {
                    duration = 400L
                    // onDestroyView cancels the slide before the binding is cleared.
                    addUpdateListener(IdeasWhatToAskFragmentSectionsAnimatorListener(this@IdeasWhatToAskFragment))
                    start()
                }
        }
    }

    /**
     * Only prepares the sub-screen: it empties the container, parks it, its header and the divider
     * one container width to the right, and swaps the visible header. The caller then fills the
     * container and calls startSubsectionAnimation to bring it into view.
     */
    fun screenToSubSections() {
        animator?.cancel()

        val binding = _binding!!
        binding.vgSubSections.removeAllViews()
        binding.vgSubSections.translationX = binding.vgSubSections.width.toFloat()
        binding.tvIdeasWhatToAskSubsection.translationX = binding.vgSubSections.width.toFloat()
        binding.vIdeasDivider.translationX = binding.vgSubSections.width.toFloat()
        binding.tvIdeasWhatToAsk.isVisible = false
        binding.tvIdeasWhatToAskSubsection.isVisible = true

        // On the sub-screen, back returns to the category list with a slide instead of leaving the
        // screen.
        binding.navigateBack.onClickWithDebounce { screenToMainSections(true) }

        changeVisibilityMainSection(false)
        applyLinkIfNeeded()
    }

    /**
     * Animates from the container's current offset, set by screenToSubSections, down to 0 over 400
     * ms, replacing any slide still in progress.
     */
    fun startSubsectionAnimation() {
        animator?.cancel()

        val binding = _binding!!

        animator = ValueAnimator.ofFloat(binding.vgSubSections.translationX, 0f)
            .apply {
                duration = 400L
                // onDestroyView cancels the slide before the binding is cleared.
                addUpdateListener(IdeasWhatToAskFragmentSubSectionsAnimatorListener(this@IdeasWhatToAskFragment))
                start()
            }
    }

    /**
     * Follows the pattern shared by the open methods: switch to the sub-screen, append fixed
     * sub-category rows in the order shown, then slide in only when the call came from a tap.
     */
    fun openLoveAndMarriageCategory(animate: Boolean) {
        screenToSubSections()

        val binding = _binding!!

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_love_awaits_me,
            R.array.ideas_subsection_love_awaits_me,
            R.drawable.ideas_love_marriage_ic_love_awaits_me
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_future_marriage,
            R.array.ideas_subsection_future_marriage,
            R.drawable.ideas_love_marriage_ic_future_marriage
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_current_partner,
            R.array.ideas_subsection_current_partner,
            R.drawable.ideas_love_marriage_ic_current_partner
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_ex_relations,
            R.array.ideas_subsection_ex_relations,
            R.drawable.ideas_love_marriage_ic_ex_relations
        )

        if (animate)
            startSubsectionAnimation()
    }

    fun openKarmaAndDestinyCategory(animate: Boolean) {
        screenToSubSections()

        val binding = _binding!!

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_destiny,
            R.array.ideas_subsection_destiny,
            R.drawable.ideas_karma_destiny_ic_destiny
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_my_personality,
            R.array.ideas_subsection_my_personality,
            R.drawable.ideas_karma_destiny_ic_my_personality
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_challenges,
            R.array.ideas_subsection_challenges,
            R.drawable.ideas_karma_destiny_ic_challenges
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_daily_outlook,
            R.array.ideas_subsection_daily_outlook,
            R.drawable.ideas_karma_destiny_ic_daily_outlook
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_sweet_home,
            R.array.ideas_subsection_sweet_home,
            R.drawable.ideas_karma_destiny_ic_sweet_home
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_best_dates_for,
            R.array.ideas_subsection_best_dates_for,
            R.drawable.ideas_karma_destiny_ic_best_dates_for,
        )
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_healthcare_beauty,
            R.array.ideas_subsection_healthcare_beauty,
            R.drawable.ideas_karma_destiny_ic_healthcare_beauty
        )
        if (animate)
            startSubsectionAnimation()
    }

    fun openWealthAndFortuneCategory(animate: Boolean) {
        screenToSubSections()

        val binding = _binding!!

        val parent = binding.vgSubSections
        // Reports to the service held by the view model on every open of this category, including
        // the deep-link open from onViewCreated.
        viewModel.ideasWhatToAskService.markQuestionAsSeen()
        val items = parent.context.resources.getStringArray(R.array.ideas_wealth_fortune)

        // Unlike the other categories, this one lists its questions directly, one row per string
        // in the array, with no sub-category level; an empty array leaves the container empty.
        items.forEachIndexed { index, item ->
            val ideaView =
                IdeasItemWhatToAskQuestionBinding.inflate(layoutInflater, binding.vgSubSections)
            ideaView.bodyData.correctPaddingBottom()
            ideaView.bodyData.text = item
            ideaView.root.onClickWithDebounce(IdeasWhatToAskFragmentSendSubIdeaClickListener(this, item))
            ideaView.shareThis.isVisible = config.showSendButton

            // The divider separates rows, so only the final row hides it; with three items,
            // indices 0 and 1 show it and index 2 does not.
            val isLastItem = index == items.size - 1
            ideaView.vQuestionsDivider.isVisible = !isLastItem
            parent.addView(ideaView.root)
        }

        if (animate)
            startSubsectionAnimation()
    }

    fun openWorkAndEducationCategory(animate: Boolean) {
        screenToSubSections()

        val binding = _binding!!
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_current_work,
            R.array.ideas_subsection_current_work,
            R.drawable.ideas_work_education_ic_current_work
        )

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_career_opportunities,
            R.array.ideas_subsection_career_opportunities,
            R.drawable.ideas_work_education_ic_career_opportutities
        )

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_own_business,
            R.array.ideas_subsection_own_business,
            R.drawable.ideas_work_education_ic_own_business
        )

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_education,
            R.array.ideas_subsection_education,
            R.drawable.ideas_work_education_ic_education
        )

        if (animate)
            startSubsectionAnimation()
    }

    fun openParentsAndChildrenCategory(animate: Boolean) {
        screenToSubSections()

        val binding = _binding!!
        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_children,
            R.array.ideas_subsection_children,
            R.drawable.ideas_parents_children_ic_children
        )

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_parents,
            R.array.ideas_subsection_parents,
            R.drawable.ideas_parents_children_ic_parents
        )

        addNamedSubCategory(
            binding.vgSubSections,
            R.string.ideas_subsection_relatives,
            R.array.ideas_subsection_relatives,
            R.drawable.ideas_parents_children_ic_relatives
        )

        if (animate)
            startSubsectionAnimation()
    }

    /**
     * Mavericks calls this on view model state changes; it does nothing here, so the screen
     * changes only through the click handlers and onViewCreated.
     */
    override fun invalidate() = Unit
}
