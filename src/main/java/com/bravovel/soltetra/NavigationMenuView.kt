/*
 * Builds a side navigation menu as a Mavericks fragment whose rows, badges, credit counters and
 * profile tip are all redrawn from the view model's state each time invalidate runs. One-time
 * setup in onViewCreated wires the rows that are always shown, attaches a scroll-to-top listener
 * to the enclosing DrawerLayout, and collects one-off view model events that either open profile
 * dialogs or navigate. Row clicks end in one of three places: a ChatFragment sheet, a view model
 * request that later comes back as an event, or closeDrawerAndNavigateUp. Navigation and dialogs
 * are gated on the fragment lifecycle being at least STARTED. Dialogs are dismissed when the
 * fragment is destroyed.
 */
package com.bravovel.soltetra

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.chat.ChatFragment
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.LeftMenuBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max
import mu.KotlinLogging
import splitties.resources.color

@AndroidEntryPoint
class NavigationMenuView : MavericksView, Hilt_NavigationMenuView() {

    /**
     * Scoped to this fragment; its state feeds invalidate and its onOffEvents feed the event
     * handler in onViewCreated.
     */
    private val viewModel: NavigationMenuViewModel by fragmentViewModel()

    private var _binding: LeftMenuBinding? = null

    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws because of the !! on a null backing field.
     */
    private val binding: LeftMenuBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = LeftMenuBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Called by Mavericks to render state, so every row is reconfigured from scratch on each call;
     * the click listeners are set again each time as well.
     */
    override fun invalidate() = withState(viewModel) { state ->
        with(binding.questionPack) {
            // The question pack row has no configureMenuItem call, so only its visibility and
            // click are driven here.
            root.setVisibility(if (state.isQuestionPackVisible) VISIBLE else GONE)
            root.onClickWithDebounce {
                ChatFragment.openQuestionPackSheet()
                closeDrawer()
            }
        }

        with(binding.subscriptions) {
            root.configureMenuItem(
                itemMenuText = R.string.extended_features_label,
                itemMenuImage = R.drawable.ic_menu_extended_features,
                visible = state.hasActualSubs,
                clickListener = {
                    closeDrawerAndNavigateUp(NavGraphDirections.actionGlobalPlans())
                }
            )
            // Badge is hidden only for exactly 0; its text is still updated, so a count of 3 shows
            // "3" and a count of 0 leaves "0" set but not shown.
            menuItemNumber.setVisibility(if (state.badgeCount != 0) VISIBLE else GONE)
            menuItemNumber.setText(state.badgeCount.toString())
        }

        // The content group shows when at least one of these five flags is true, and hides only
        // when all five are false.
        binding.content.setVisibility(
            if (state.eligibleHoroscopes ||
                state.eligibleQuites ||
                state.isRectificationEnabled ||
                state.isBirthChartEnabled ||
                state.hasActualSubs
            ) VISIBLE else GONE
        )

        binding.horoscope.root.configureMenuItem(
            itemMenuText = R.string.str_daily_horoscope,
            itemMenuImage = R.drawable.ic_menu_horoscope,
            visible = state.eligibleHoroscopes,
            clickListener = {
                viewModel.tryToViewHoroscope()
            }
        )
        with(binding.horoscope) {
            menuItemNumber.setVisibility(if (state.horoscopeBadgeCount != 0) VISIBLE else GONE)
            menuItemNumber.setText(state.horoscopeBadgeCount.toString())
        }

        // This visibility overrides the visible=false that onViewCreated passes to
        // configureMenuItem for the birth chart row.
        binding.birthChart.root.setVisibility(if (state.isBirthChartEnabled) VISIBLE else GONE)
        with(binding.birthChart) {
            menuItemNumber.setVisibility(if (state.birthChartBadgeCount != 0) VISIBLE else GONE)
            menuItemNumber.setText(state.birthChartBadgeCount.toString())
        }

        binding.quoteOfTheDay.root.configureMenuItem(
            itemMenuText = R.string.str_quotes,
            itemMenuImage = R.drawable.ic_menu_thought_of_the_day,
            visible = state.eligibleQuites,
            clickListener = {
                viewModel.tryToViewQuotes()
            }
        )
        binding.quoteOfTheDay.menuItemNumber.setVisibility(if (state.quoteBadgeCount != 0) VISIBLE else GONE)
        binding.quoteOfTheDay.menuItemNumber.setText(state.quoteBadgeCount.toString())

        binding.rectification.root.configureMenuItem(
            itemMenuText = R.string.str_rectification,
            itemMenuImage = R.drawable.ic_menu_birth_time_rectification,
            visible = state.isRectificationEnabled,
            clickListener = {
                closeDrawerAndNavigateUp(NavGraphDirections.actionGlobalRectification())
            }
        )
        binding.rectification.menuItemNumber.setVisibility(if (state.rectificationBadgeCount != 0) VISIBLE else GONE)
        binding.rectification.menuItemNumber.setText(state.rectificationBadgeCount.toString())

        binding.settings.root.configureMenuItem(
            itemMenuText = R.string.str_settings,
            itemMenuImage = R.drawable.ic_menu_settings,
            visible = true,
            clickListener = {
                closeDrawerAndNavigateUp(NavGraphDirections.actionGlobalSettings())
            }
        )

        binding.ideasWhatToAsk.menuItemNumber.setVisibility(if (state.ideasWhatToAskCount != 0) VISIBLE else GONE)
        binding.ideasWhatToAsk.menuItemNumber.setText(state.ideasWhatToAskCount.toString())

        // earned credits
        // Only show Earned Question Credits if the profile is complete
        val profileIsComplete = state.isProfileComplete
        val credits = state.creditsBalance
        // Both conditions are needed: a complete profile with balance 0 hides the row, and so does
        // an incomplete profile with balance 5.
        val showEarnedCredits = profileIsComplete && credits != 0

        binding.earnedCredits.root.setVisibility(if (showEarnedCredits) VISIBLE else GONE)
        binding.earnedCreditsDivider.setVisibility(if (showEarnedCredits) VISIBLE else GONE)

        // The sub text shows only for a positive count, but the plural string below is built and
        // set in every case, including 0 or negative counts.
        val convertToNextQuestion = state.creditsToGetFreeQuestion
        binding.earnedCredits.subText.setVisibility(if (convertToNextQuestion > 0) VISIBLE else GONE)

        // The count is passed twice, once to pick the plural form and once as the format argument.
        val convertToNextQuestionString =
            context!!.resources.getQuantityString(
                R.plurals.str_credits_conversion,
                convertToNextQuestion,
                convertToNextQuestion
            )
        binding.earnedCredits.subText.setText(convertToNextQuestionString)

        // reset colors
        binding.earnedCredits.root.setBackgroundColor(context!!.getColor(R.color.white))
        // Earned credits and available questions share one layout, so each gets its own
        // background, value and label here.
        binding.earnedCredits.value.setText(credits.toString())
        binding.earnedCredits.mainText.setText(context!!.resources.getString(R.string.str_earned_questions))

        binding.availableQuestions.root.setVisibility(
            if (state.isQuestionPackVisible)
                VISIBLE else GONE
        )
        binding.availableQuestions.root.setBackgroundColor(
            context!!.getColor(R.color.design_light)
        )

        binding.availableQuestions.value.setText(state.availableQuestions.toString())
        binding.availableQuestions.mainText.setText(
            context!!.resources.getString(R.string.available_questions)
        )

        // questions status
        binding.questionStatus.setVisibility(if (profileIsComplete) GONE else VISIBLE)

        // The rectification-specific tip is chosen only when rectification is enabled and no birth
        // time has been selected; any other combination uses the generic tip.
        val statusText = if (state.isRectificationEnabled && state.isBirthTimeSelected.not()) {
            R.string.more_incomplete_profile_tip_rectification
        } else {
            R.string.more_incomplete_profile_tip
        }
        binding.questionStatus.setText(context!!.resources.getString(statusText))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held; later access through
        // binding would throw, while _binding?. calls do nothing.
        _binding = null
    }

    /**
     * Walks up the view's parents and closes the first DrawerLayout found from the start edge; if
     * the view is gone or no DrawerLayout is an ancestor, nothing happens.
     */
    private fun closeDrawer() {
        // finds and closes the DrawerLayout containing this view
        view?.let { view: View ->
            var parent: ViewParent? = view.parent
            // A non-View parent, such as the ViewRootImpl at the top of the hierarchy, ends the
            // walk.
            while (parent != null && parent is View) {
                if (parent is DrawerLayout) {
                    parent.closeDrawer(GravityCompat.START)
                    break
                }
                parent = parent.parent
            }
        }
    }

    /**
     * Closes the drawer the same way as closeDrawer, then navigates only when the fragment is at
     * least STARTED.
     */
    private fun closeDrawerAndNavigateUp(navGraphDirections: NavDirections) {
        // finds and closes the DrawerLayout containing this view
        view?.let { view: View ->
            var parent: ViewParent? = view.parent
            while (parent != null && parent is View) {
                if (parent is DrawerLayout) {
                    parent.closeDrawer(GravityCompat.START)
                    break
                }
                parent = parent.parent
            }
        }

        // Navigation from a fragment below STARTED is skipped and only logged at debug level.
        val currentState = lifecycle.currentState
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                // Any exception from navigate, for example when the directions have no matching
                // route from the current destination, is logged as a warning instead of crashing.
                findNavController().navigate(navGraphDirections)
            } catch (e: Exception) {
                KotlinLogging.logger {}.warn(e) { "Navigation failed in ${this@NavigationMenuView}" }
            }
        } else {
            KotlinLogging.logger {}.debug { "Navigation skipped in ${this@NavigationMenuView}, state: $currentState" }
        }
    }

    /**
     * The listener reaches the fragment's binding through _binding with safe calls, so if the
     * drawer opens after the view is destroyed the scroll is skipped.
     */
    private fun scrollToBeginningListener(drawerToggle: NavigationMenuView) =
        object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                // scroll the menu back to the top
                drawerToggle._binding?.scrollView?.scrollTo(0, 0)
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        }

    /**
     * Setup here runs once per view creation; state-dependent visibility is left to invalidate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hook up the listener which will scroll to top when drawer opens
        this.view?.let { view: View ->
            var parent: ViewParent? = view.parent
            // Same parent walk as closeDrawer, but it registers the scroll-to-top listener on the
            // first DrawerLayout instead of closing it.
            while (parent != null && parent is View) {
                if (parent is DrawerLayout) {
                    parent.addDrawerListener(scrollToBeginningListener(this))
                    break
                }
                parent = parent.parent
            }
        }
        // Applied to every row label before the rows are configured.
        binding.ourAstrologers.menuItemText.correctMarginTop()
        binding.ideasWhatToAsk.menuItemText.correctMarginTop()
        binding.howSoltetraWorks.menuItemText.correctMarginTop()
        binding.customerSupport.menuItemText.correctMarginTop()
        binding.terms.menuItemText.correctMarginTop()
        binding.subscriptions.menuItemText.correctMarginTop()
        binding.horoscope.menuItemText.correctMarginTop()
        binding.quoteOfTheDay.menuItemText.correctMarginTop()
        binding.settings.menuItemText.correctMarginTop()
        binding.rectification.menuItemText.correctMarginTop()
        binding.birthChart.menuItemText.correctMarginTop()
        // Only the ideas row badge gets this background and white text; the other badges keep
        // their layout styling.
        binding.ideasWhatToAsk.menuItemNumber.background =
            context!!.getDrawable(R.drawable.badge_count_design_color)
        binding.ideasWhatToAsk.menuItemNumber.setTextColor(Color.WHITE)
        with(binding.ourAstrologers.root) {
            configureMenuItem(
                itemMenuText = R.string.our_astrologies,
                itemMenuImage = R.drawable.ic_menu_astrologers,
                visible = true,
                clickListener = {
                    ChatFragment.openAstrologersGridSheet()
                    closeDrawer()
                }
            )
        }

        with(binding.ideasWhatToAsk.root) {
            configureMenuItem(
                itemMenuText = R.string.ideas_whattoask,
                itemMenuImage = R.drawable.ic_menu_ideas_what_to_ask,
                visible = true,
                clickListener = {
                    ChatFragment.openIdeasWhatToAskSheet()
                    closeDrawer()
                }
            )
        }

        with(binding.howSoltetraWorks.root) {
            configureMenuItem(
                itemMenuText = R.string.how_it_works_title,
                itemMenuImage = R.drawable.ic_menu_how_soltetra_works,
                visible = true,
                clickListener = {
                    closeDrawerAndNavigateUp(NavGraphDirections.actionGlobalHowItWorks2())
                }
            )
        }

        with(binding.customerSupport.root) {
            configureMenuItem(
                itemMenuText = R.string.str_customer_support,
                itemMenuImage = R.drawable.ic_menu_customer_support,
                visible = true,
                clickListener = {
                    closeDrawerAndNavigateUp(NavGraphDirections.customerSupport())
                }
            )
        }

        with(binding.terms.root) {
            configureMenuItem(
                itemMenuText = R.string.terms_label,
                itemMenuImage = R.drawable.ic_menu_terms_privacy,
                visible = true,
                clickListener = {
                    closeDrawerAndNavigateUp(NavGraphDirections.terms())
                }
            )
        }

        // Starts hidden; invalidate later sets visibility from isBirthChartEnabled.
        with(binding.birthChart.root) {
            configureMenuItem(
                itemMenuText = R.string.birth_chart_title,
                itemMenuImage = R.drawable.ic_vedic_birth_chart,
                visible = false,
                clickListener = {
                    closeDrawerAndNavigateUp(NavGraphDirections.birthChart())
                }
            )
        }

        with(viewModel) {
            // Events are collected in the fragment's lifecycleScope; the profile-completion events
            // open dialogs and the Nav events call closeDrawerAndNavigateUp.
            onOffEvents.collect(lifecycleScope) { event ->
                when (event) {
                    is CompleteProfileToViewHoroscope -> {
                        editProfile(
                            context!!.resources.getText(R.string.str_to_get_horoscopes)
                        )
                    }

                    is CompleteProfileToViewQuote -> {
                        editProfile(
                            context!!.resources.getText(R.string.str_to_get_quotes)
                        )
                    }

                    is CompleteProfileToViewBirthChart -> {
                        // A blank or null message leads to an informational dialog with only a
                        // close button; a non-blank message is passed to editProfile instead.
                        val message = event.message
                        if (message.isNullOrBlank()) {
                            // Without STARTED, no dialog is built and no observer is added.
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                var alertDialog: AlertDialog? = null
                                context?.let { context ->
                                    val message = context.resources.getText(R.string.birth_chart_no_chart_status_message)
                                    alertDialog = AlertDialog.Builder(context).apply {
                                        messageWithParagraph(message)
                                        setPositiveButton(R.string.close) { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                    }.create().also {
                                        it.show()
                                    }
                                }
                                // If context was null no dialog exists, and the observer is added
                                // with a null dialog that it ignores on destroy.
                                lifecycle.addObserver(alertDialog.showAlertObserver())
                            }
                        } else {
                            editProfile(message)
                        }
                    }

                    is NavToHoroscope -> {
                        closeDrawerAndNavigateUp(NavGraphDirections.horoscope())
                    }

                    is NavToQuote -> {
                        closeDrawerAndNavigateUp(NavGraphDirections.quotes(false))
                    }

                    is NavToBirthChart -> {
                        closeDrawerAndNavigateUp(NavGraphDirections.birthChart())
                    }
                }
            }
        }

        // Posted so it runs after layout, when the question pack text views have real widths to
        // measure against.
        binding.questionPack.tvCheckBestPrice.post {
            adjustQuestionPacksTextViewSizesToFitMenuItem()
        }
        binding.navigateBack.onClickWithDebounce {
            closeDrawer()
        }
    }

    // shrinks the question pack labels until their text fits into their views
    private fun adjustQuestionPacksTextViewSizesToFitMenuItem() {
        // Sets the view's own paint to the given size before measuring; the default -1 keeps the
        // paint's current size. The result is at least 1 px.
        fun TextView.getTextWidth(text: String, textSizePx: Float = -1f): Int {
            val paint: Paint = this.paint
            val bounds = Rect()
            if (textSizePx != -1f) {
                paint.textSize = textSizePx
            }
            paint.getTextBounds(text, 0, text.length, bounds)
            return max(1, bounds.width())
        }

        // Returns early if the view is already destroyed by the time the posted call runs.
        val questionPack = _binding?.questionPack ?: return
        for (textView in listOf(questionPack.tvNeedMore, questionPack.tvCheckBestPrice)) {
            // Space for the text is the view width minus its horizontal padding; a view that is
            // not measured yet gives 0 or less and is skipped.
            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
            if (availableWidth <= 0) continue
            val text = textView.text.toString()
            // Text that already fits at the current size is left unchanged.
            if (textView.getTextWidth(text) <= availableWidth) continue
            var textSizePx = textView.textSize
            // Shrinks by 1 px per step: for example, text that measures 230 px at 40 px in a 200
            // px area is measured at 39, 38 and so on until it fits, or until the size reaches 1
            // px.
            while (textSizePx > 1f && textView.getTextWidth(text, textSizePx) > availableWidth) {
                textSizePx -= 1f
            }
            // Applies the final size in pixels, matching the pixel units of textSize and of the
            // loop.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        }
    }

    /**
     * Shows a dialog offering to open profile editing; it returns the dialog, or null when the
     * fragment is below STARTED or has no context.
     */
    private fun editProfile(message: CharSequence): AlertDialog? {
        var alertDialog: AlertDialog? = null
        // Without STARTED, no dialog is shown and no observer is added.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let { context ->
                alertDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.profile_not_complete)
                    .apply {
                        messageWithParagraph(message)
                    }.setPositiveButton(R.string.str_open_profile) { _, _ ->
                        closeDrawerAndNavigateUp(NavGraphDirections.editProfile())
                    }.setNegativeButton(R.string.str_later) { dialog, _ ->
                        dialog.dismiss()
                    }.create()
                    .apply { show() }
            }
            // Registers on the fragment lifecycle, so the dialog is dismissed on the fragment's
            // ON_DESTROY.
            lifecycle.addObserver(alertDialog.showAlertObserver())
        }
        return alertDialog
    }

    // dismisses the dialog once this fragment is destroyed
    private fun AlertDialog?.showAlertObserver(): LifecycleObserver {
        val dialog = this
        // Reacts only to ON_DESTROY; other lifecycle events are ignored.
        return object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog?.dismiss()
                    // Removes itself after dismissing, so each observer acts only once.
                    lifecycle.removeObserver(this)
                }
            }
        }
    }

    companion object {
        /**
         * Sets a row's label, icon, click handler and visibility in one call; the ids must exist
         * inside this RelativeLayout or findViewById returns null and the calls throw.
         */
        private fun RelativeLayout.configureMenuItem(
            itemMenuText: Int,
            @DrawableRes itemMenuImage: Int,
            visible: Boolean,
            clickListener: View.OnClickListener
        ) {
            findViewById<TextView>(R.id.menuItemText).setText(itemMenuText)
            findViewById<ImageView>(R.id.menuItemImage).setImageResource(itemMenuImage)
            onClickWithDebounce(clickListener)
            setVisibility(if (visible) VISIBLE else GONE)
            // SRC_IN keeps the icon's shape and alpha but replaces its color with design_color2,
            // so every configured icon is tinted the same.
            findViewById<ImageView>(R.id.menuItemImage).setColorFilter(
                context.color(R.color.design_color2),
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
