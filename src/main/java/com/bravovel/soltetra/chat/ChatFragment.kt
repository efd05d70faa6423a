/*
 * Drives the chat screen as a Mavericks view. invalidate() renders ChatViewModel state into the
 * input field, send button, counters, footer animation and the Epoxy message list. handleChatEvent
 * and handleSharedEvent turn one-off events from ChatViewModel and the activity-wide
 * SharedViewModel into navigation, dialogs, menus, clipboard writes and intents. Typed text flows
 * from the text watcher into InputFieldState and the view model, and answers from other screens
 * come back through fragment-result listeners on the activity's fragment manager and through
 * getDiscountResult and getAstrologerTipResult. View-bound objects (binding, animators, drawer and
 * destination listeners, visibility tracker, picker dialog, the static current reference) are set
 * up in onViewCreated and released in onDestroyView, and posts and animator listeners read
 * _binding so they do nothing once the view is gone.
 */
package com.bravovel.soltetra.chat

import android.view.ViewGroup
import com.bravovel.soltetra.R
import com.bravovel.soltetra.displayMetricsWithUiDecoration
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.PopupMenu
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.core.animation.doOnEnd
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.IdUtils
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.DiscountChoice
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.alignButtonsToEnd
import com.bravovel.soltetra.banner.BannerView
import com.bravovel.soltetra.cancelButton
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.customer.showExternalAlert
import com.bravovel.soltetra.databinding.FragmentChatBinding
import com.bravovel.soltetra.getAstrologerTipResult
import com.bravovel.soltetra.getDiscountResult
import com.bravovel.soltetra.ideas.ChatWithKeyboard
import com.bravovel.soltetra.ideas.IdeasWhatToAskSubCategory
import com.bravovel.soltetra.ideas.OfferQuestion
import com.bravovel.soltetra.ideas.SharedOneOffEvent
import com.bravovel.soltetra.ideas.SharedViewModel
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.openMarketByPackageName
import com.bravovel.soltetra.openSystemPushSettingsScreen
import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.DismissedDiscount
import com.bravovel.soltetra.question.FavoriteAstrologer
import com.bravovel.soltetra.question.PayQuestion
import com.bravovel.soltetra.question.QuestionService
import com.bravovel.soltetra.shouldShowDarkOverlay
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.showSharingChooser
import com.bravovel.soltetra.showUnexpectedErrorAlert
import com.bravovel.soltetra.withNavController
import com.bravovel.soltetra.server.ApplicationSettings
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import mu.KotlinLogging
import splitties.alertdialog.appcompat.message
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.negativeButton
import splitties.alertdialog.appcompat.neutralButton
import splitties.alertdialog.appcompat.onDismiss
import splitties.alertdialog.appcompat.positiveButton
import splitties.alertdialog.appcompat.title
import splitties.alertdialog.appcompat.titleResource
import splitties.init.appCtx
import splitties.systemservices.clipboardManager
import splitties.systemservices.inputMethodManager
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Acts only on tablets, where it reserves space on one side of a bubble row. With isLeft the left
 * padding is kept and the right padding becomes stretchedWidth; otherwise the left padding becomes
 * stretchedWidth and the right is kept. stretchedWidth is 30% of the display width minus the cyan
 * margin and maxBubbleSizeRatio: a 2000 px display, a 40 px margin and a ratio of 0 give 600 − 40
 * = 560 px. Top and bottom padding are kept, and on phones nothing changes.
 */
fun ViewGroup.adjustPaddingForBubbleOnTablet(isLeft: Boolean = true, maxBubbleSizeRatio: Int = 0) {
    if (context.resources.getBoolean(R.bool.tablet_attribute)) {
        val mBubbleMargin: Int = (context.resources.getDimension(R.dimen.design_cyan_margin)).toInt()
        val maxWidth: Int = (context.displayMetricsWithUiDecoration().widthPixels * 0.3f).toInt()
        val stretchedWidth: Int = maxWidth - mBubbleMargin - maxBubbleSizeRatio
        val leftPadding: Int = if (isLeft) {
            paddingLeft
        } else {
            stretchedWidth
        }
        val rightPadding: Int = if (isLeft) {
            stretchedWidth
        } else {
            paddingRight
        }
        setPadding(leftPadding, paddingTop, rightPadding, paddingBottom)
    }
}

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(), MavericksView {

    private val log = KotlinLogging.logger {}
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; its oneOffEvents
     * feed handleSharedEvent. viewModel below is scoped to this fragment and is built on first
     * access from the arguments that onCreate prepares.
     */
    private val sharedModel: SharedViewModel by activityViewModels()
    val viewModel: ChatViewModel by fragmentViewModel()
    /**
     * Non-null only from onCreateView until onDestroyView, and binding throws outside that window.
     * Code that may run later, such as posts and animator listeners, therefore goes through
     * _binding instead.
     */
    private var _binding: FragmentChatBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var inputFieldState: InputFieldState
    private val args by navArgs<ChatFragmentArgs>()

    /**
     * True once the footer expand animation has been started. invalidate compares it with the
     * computed visibility, so it expands or collapses only when that visibility changes, not on
     * every state update.
     */
    private var isQuestionsAvailableShown = false
    /**
     * The footer height animator. It is kept so the collapse branch of invalidate can reverse the
     * same animator and onDestroyView can cancel it.
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * The astrologer picker on show, kept so onDestroyView can dismiss it together with the view.
     */
    private var pickerDialog: AppCompatDialog? = null

    /**
     * The activity's NavController for navHostFragment, looked up on first use. It needs an
     * attached activity, and its first use is in onViewCreated or a later callback.
     */
    private val navController by lazy { requireActivity().findNavController(R.id.navHostFragment) }

    /**
     * Shared by showOverlayView and hideOverlayView: hide reverses whichever animator show last
     * started.
     */
    private var alphaOverlayValueAnimator: ValueAnimator? = null

    /**
     * Reports when the list reaches its bottom; onViewCreated wires that report to mark all unread
     * messages as read.
     */
    private val chatScrollHelper = ChatScrollHelper()
    /**
     * Attached to the list in onViewCreated and detached in onDestroyView. The
     * ActivateVisibilityTracker and DeactivateVisibilityTracker events toggle it in between.
     */
    private val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * While true, onStart and onStop report the screen appearing and disappearing to the view
     * model. It starts true and is internal, so other code in this module can change it.
     */
    internal var isChatScreenOpen: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation argument counts only when InputFieldState holds no text, so a draft typed
        // earlier wins. With a draft 'hello' and the argument 'What?' the question is 'hello';
        // with no draft and no argument it is the empty draft.
        val argQuestionText = args
            .takeIf { inputFieldState.questionText.isEmpty() }
            ?.question

        val question = argQuestionText ?: inputFieldState.questionText
        // Mavericks builds the fragment view model's initial state from the 'mavericks:arg'
        // argument when viewModel is first touched. ChatArgs must therefore be stored before the
        // next line reads viewModel; without an arguments bundle nothing is stored.
        arguments?.let { args ->
            args.putSerializable("mavericks:arg", ChatArgs(question))
        }
        viewModel.cancelChooseAstrologer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        _binding = FragmentChatBinding.bind(view)

        return binding.root
    }

    override fun onDestroyView() {
        // Listeners and animators are released before super.onDestroyView and before _binding is
        // cleared, because some of the steps below still read binding.
        navController.removeOnDestinationChangedListener(destChangeListener)
        pickerDialog?.dismiss()

        // Cancelling stops pending footer and overlay animations, so their update listeners stop
        // firing after the view is gone.
        valueAnimator?.cancel()
        alphaOverlayValueAnimator?.cancel()

        with(binding.lvChat) {
            visibilityTracker.detach(this)
        }
        // Pairs with addDrawerListener in onViewCreated. The drawer belongs to the activity and
        // would otherwise keep calling this fragment's view model.
        activity?.findViewById<DrawerLayout>(R.id.drawerLayout)
            ?.removeDrawerListener(drawerListener)

        super.onDestroyView()
        _binding = null
        // Cleared only when it still points at this instance, since a newer ChatFragment may
        // already have set its own reference in onViewCreated.
        if (current?.get() === this) current = null
    }

    override fun onPause() {
        super.onPause()

        // When the chat loses the foreground to a destination that does not want the dark overlay,
        // the overlay is hidden. With no current destination nothing changes.
        val destinationImmutable = navController.currentDestination ?: return
        if (!destinationImmutable.shouldShowDarkOverlay(resources)) {
            hideOverlayView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirror of onPause: on return, the overlay is shown again only if the destination on top
        // asks for it.
        val destinationImmutable = navController.currentDestination ?: return
        if (!destinationImmutable.shouldShowDarkOverlay(resources)) {
            return
        }

        showOverlayView()
    }

    override fun onStart() {
        super.onStart()
        // Each start reports the screen appearing, and the matching stop in onStop reports it
        // disappearing; both are gated by isChatScreenOpen.
        if (isChatScreenOpen) {
            viewModel.onChatScreenAppear()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isChatScreenOpen) {
            viewModel.onChatScreenDisappear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Published for the companion's open...Sheet functions; onDestroyView clears it.
        current = WeakReference(this)

        // Outside night mode the background image is swapped for another drawable; in night mode
        // the layout's image stays.
        if (((resources.configuration.uiMode) and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            binding.ivBackground.setImageResource(2131230914)
        }

        activity?.findViewById<DrawerLayout>(R.id.drawerLayout)
            ?.addDrawerListener(drawerListener)

        // The banner exists only on phones; on tablets it is hidden and no Compose content is set.
        // Each collectAsState reads one slice of state, so the banner updates when any of the four
        // changes.
        if (requireContext().resources.getBoolean(R.bool.tablet_attribute)) {
            binding.ivBanner.visibility = View.GONE
        } else {
            binding.ivBanner.setContent {
                val bannerData by viewModel.collectAsState { it.banner }
                val bannerState by viewModel.collectAsState { it.bannerState }
                val shakeDiamond by viewModel.collectAsState { it.bannerShakeDiamond }
                val questionHint by viewModel.collectAsState { it.bannerQuestionHint }

                BannerView(
                    bannerData,
                    bannerState,
                    shakeDiamond,
                    questionHint,
                    ChatFragmentBannerQuestionTapped(this@ChatFragment)
                )
            }
        }

        // Added for the lifetime of the view and removed in onDestroyView, so DestChangeListener
        // sees every destination change of the activity's nav host while the view lives.
        navController.addOnDestinationChangedListener(destChangeListener)

        // Animates the edit area's children as they appear, disappear or resize, over 500 ms.
        binding.llEditMessageArea.layoutTransition =
            LayoutTransition()
                .apply { setDuration(500) }

        // Shows an icon only when ideasInputIcon names a subcategory that has one; otherwise the
        // composable stays empty. invalidate also hides the whole button when the name is null,
        // and AnimatedContent cross-fades when the icon changes.
        binding.fcIdeasToAskButton.setContent {
            val subCategory by viewModel.collectAsState { it.ideasInputIcon }
            subCategory?.let {
                IdeasWhatToAskSubCategory.ideasWhatToAskByResourceName(it)?.iconResId?.let {
                    AnimatedContent(
                        targetState = it,
                        transitionSpec = { fadeIn() togetherWith fadeOut() }
                    ) { iconResId ->
                        Image(
                            painterResource(id = iconResId),
                            contentDescription = null,
                        )
                    }
                }
            }
        }

        // The badge shows while the unread count is above zero. It slides in from one own width to
        // the left after a 200 ms delay and leaves the same way, each move taking 450 ms.
        binding.cvUnreadMessagesCountView.setContent {
            val unreadMessagesCount by viewModel.collectAsState {
                it.unreadMessagesCount
            }
            val isMessagesPresent = unreadMessagesCount > 0
            AnimatedVisibility(
                visible = isMessagesPresent,
                enter = slideIn(
                    animationSpec = tween(
                        durationMillis = 450,
                        delayMillis = 200,
                        easing = LinearOutSlowInEasing,
                    )
                ) { IntOffset(-it.width, 0) },
                exit = slideOut(
                    animationSpec = tween(
                        durationMillis = 450,
                        easing = FastOutSlowInEasing,
                    )
                ) { IntOffset(-it.width, 0) }
            ) {
                ChatUnreadBadge(unreadMessagesCount)
            }
        }

        // Results are read from the activity's fragment manager under these request keys, and each
        // listener is dropped with the view's lifecycle. The keys must match those the other
        // screens set, as 'chat_bottom_sheet_menu' below matches the request key passed by
        // showBottomSheetMenu.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "CustomerSupport",
            viewLifecycleOwner,
            ClarifySupportResultListener(this)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "QuestionPackFragment",
            viewLifecycleOwner,
            PurchaseSuccessResultListener(this)
        )

        // Launched on the fragment's lifecycleScope each time the view is created. Once
        // getDiscountResult returns, handleDiscountChoice confirms the pending question with the
        // chosen outcome.
        lifecycleScope.launch {
            handleDiscountChoice(this@ChatFragment, requireActivity().getDiscountResult())
        }

        lifecycleScope.launch {
            // Only a non-null tip is passed to buyDonation; null does nothing.
            val selectedTip = requireActivity().getAstrologerTipResult()
            if (selectedTip != null) {
                viewModel.buyDonation(selectedTip, null)
            }
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "chat_bottom_sheet_menu",
            viewLifecycleOwner,
            ActionResultListener(this)
        )

        // Views removed from the send area vanish at once, while appearing and resizing still
        // animate.
        binding.rlSend.layoutTransition =
            LayoutTransition()
                .apply { disableTransitionType(LayoutTransition.DISAPPEARING) }

        binding.bSendMessage.onClickWithDebounce(SendClickListener(this))
        binding.fcIdeasToAskButton.onClickWithDebounce(IdeasIconClickListener(this))

        binding.cetMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty text. Every edit updates both InputFieldState
                // and the view model, and invalidate skips writing the text back when the field
                // already matches.
                val text = s?.toString() ?: ""
                inputFieldState.questionText = text
                viewModel.onQuestionTextChanged(text, false, false)
            }
        })

        binding.inclActionBar.flProfileAction.onClickWithDebounce(ProfileClickListener(this))

        binding.inclActionBar.rlShowMenu.onClickWithDebounce { onShowMenuClick() }

        binding.vValidator.onClickWithDebounce { onValidatorClick() }

        with(binding.lvChat) {
            visibilityTracker.attach(this)
            val linearLayoutManager = LinearLayoutManager(context)
            // stackFromEnd fills the list from the bottom, as a chat expects. The scroll helper
            // then marks every unread message read once the user reaches the bottom.
            linearLayoutManager.stackFromEnd = true
            binding.lvChat.layoutManager = linearLayoutManager
            chatScrollHelper.onScrollListener = object : ChatScrollHelper.OnScrollListener {

                override fun onScrolledToBottom() {
                    viewModel.markAllUnreadMessagesAsRead()
                }
            }
            chatScrollHelper.setupScrollListeners(this)
        }

        // Single-line text class with sentence capitalization. setRawInputType changes the
        // keyboard type without replacing the field's key listener.
        binding.cetMessage.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

        // Both event streams are collected in the view lifecycle's scope and dispatched to the
        // handlers below.
        sharedModel.oneOffEvents.collect(viewLifecycleOwner.lifecycleScope) { handleSharedEvent(it) }

        viewModel.oneOffEvents.collect(viewLifecycleOwner.lifecycleScope) { handleChatEvent(it) }

        lifecycleScope.launch { warmUpLottieCompositionCache() }
    }

    /**
     * Mavericks calls this after state changes. The whole render reads one state snapshot, and the
     * message list is rebuilt through chatModels at the end.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.questionText != binding.cetMessage.text.toString()) {
            binding.cetMessage.setTextKeepState(state.questionText)
        }
        val questionText = state.questionText
        binding.cetMessage.maxLength = state.maxQuestionLength
        // The header count shows for any non-zero unreadContent and is hidden at zero.
        binding.inclActionBar.tvHeaderNumber.visibility =
            if (state.unreadContent != 0) View.VISIBLE else View.GONE
        binding.inclActionBar.tvHeaderNumber.text = state.unreadContent.toString()

        val questionTextLength = questionText.length
        // The counter appears once the field spans two or more lines. lineCount is 0 before the
        // field's first layout, so in that case the check is posted to run after layout and reads
        // _binding in case the view is gone by then.
        if (state.messageLengthCounterEnable) {
            if (binding.cetMessage.lineCount == 0) {
                binding.cetMessage.post {
                    _binding?.let {
                        it.tvMessageSymbolCount.isVisible = it.cetMessage.lineCount >= 2
                    }
                }
            } else {
                binding.tvMessageSymbolCount.visibility =
                    if (binding.cetMessage.lineCount >= 2) View.VISIBLE else View.GONE
            }
            // The counter uses the untrimmed length. With 310 characters against a limit of 300 it
            // shows in the error colour; at or under the limit it is grey.
            binding.tvMessageSymbolCount.text = getString(
                R.string.symbol_count,
                questionTextLength,
                state.maxQuestionLength
            )
            binding.tvMessageSymbolCount.setTextColor(
                requireContext().getColor(
                    if (questionTextLength > state.maxQuestionLength) R.color.error_color else R.color.gray_128
                )
            )
        }

        // Sending is allowed for 1 to maxQuestionLength characters after trimming, and only while
        // no ask is running. '   ' trims to 0 and is refused. 'hi ' with a limit of 2 is allowed,
        // although the counter above shows 3 in the error colour.
        val questionLengthValid =
            questionText.trim().length in 1..state.maxQuestionLength && !state.isAskInProgress
        binding.rlSend.isEnabled = questionLengthValid
        binding.bSendMessage.isEnabled = questionLengthValid
        // The field takes no input while an ask is in progress.
        binding.cetMessage.isEnabled = !state.isAskInProgress

        with(binding.vValidator) {
            visibility = if (state.profileValidationFail != null) View.VISIBLE else View.GONE
        }

        val availableQuestionHeight =
            requireContext().resources.getDimension(R.dimen.available_question_height)

        val footerMessage = state.footerMessage

        // Blank footer text is not written. During a collapse the old text therefore stays visible
        // until the animation ends and doOnEnd writes the new text.
        val footerText = footerMessage?.text.orEmpty()
        if (footerText.isNotBlank()) {
            binding.fcAvailableQuestionsTextView.text = footerText
        }

        // The footer shows only when there is a footer message and questions to spare: more than
        // one available now or when sending started, or exactly one with nothing being sent.
        // Available 1 while sending, with 1 at the start, hides it; available 0 with 2 at the
        // start shows it.
        val footerTextVisibility = footerMessage?.let {
            val hasQuestions = state.questionsAvailable > 1 || state.questionsAvailableWhenStartSending > 1 ||
                    (state.questionsAvailable == 1 && !state.hasSendingMessages)
            hasQuestions
        } ?: false

        // Expands on the first visible render. After 1000 ms the wrapper grows from 0 to
        // available_question_height over 450 ms. Each frame scrolls to the first new message,
        // whose index is found once from this state; an id missing from the list gives -1 and no
        // scroll.
        if (footerTextVisibility && !isQuestionsAvailableShown) {
            isQuestionsAvailableShown = true
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                startDelay = 1000
                duration = 450
            }
            val firstNewMessageIndex = state.firstNewMessageId?.let { firstNewMessageId ->
                state.messages.indexOfFirst { firstNewMessageId == it.id }
            }
            valueAnimator.addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                _binding?.let { binding ->
                    val wrapper = binding.fcAvailableQuestionsTextViewWrapper
                    wrapper.layoutParams = wrapper.layoutParams.apply {
                        height = (availableQuestionHeight * progress).toInt()
                    }
                    firstNewMessageIndex?.takeIf { it >= 0 }?.let { binding.lvChat.scrollToPosition(it) }
                }
            }
            this@ChatFragment.valueAnimator = valueAnimator
            valueAnimator.start()
        } else if (!footerTextVisibility && isQuestionsAvailableShown) {
            isQuestionsAvailableShown = false
            valueAnimator?.startDelay = 0
            valueAnimator?.doOnEnd {
                _binding?.fcAvailableQuestionsTextView?.text = footerText
            }
            valueAnimator?.reverse()
        }

        with(binding.fcIdeasToAskButton) {
            // Hidden whenever ideasInputIcon is null, matching the empty composable above.
            visibility = if (state.ideasInputIcon == null) View.GONE else View.VISIBLE
        }

        binding.lvChat.withModels {
            chatModels(state, this@ChatFragment)
        }
    }

    /**
     * Reports the side menu opening and closing to the view model; slide and state changes are
     * ignored.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {
            viewModel.sideMenuOpened(true)
        }

        override fun onDrawerClosed(drawerView: View) {
            viewModel.sideMenuOpened(false)
        }

        override fun onDrawerStateChanged(newState: Int) {}
    }

    /**
     * Held in a field so onDestroyView removes the same instance that onViewCreated added.
     */
    private val destChangeListener = DestChangeListener(this)

    private fun onShowMenuClick() {
        activity?.findViewById<DrawerLayout>(R.id.drawerLayout)?.openDrawer(GravityCompat.START)
    }

    /**
     * Shows the current profile problem with navToProfile as the alert's action. With no
     * validation failure the click does nothing.
     */
    private fun onValidatorClick() {
        withState(viewModel) { state ->
            state.profileValidationFail?.let { showExternalAlert(it.problem, { navToProfile() }, null) }
        }
    }

    fun navToProfile() {
        withNavController { navigate(ChatFragmentDirections.editProfile()) }
    }

    /**
     * Reports the press first, then acts on the ordinal of the button type, so reordering that
     * enum's constants changes which action runs. Ordinals 17, 19 to 23 and anything above 25 only
     * report the press.
     */
    internal fun handleChatMessageButtonPress(message: ChatMessage, config: ButtonConfig) {
        viewModel.onChatButtonPressed(message.id, config.text)
        when (config.type.ordinal) {
            // welcome button: fill in the profile
            0 -> {
                // The welcome button change waits 2000 ms minus medium_anim_time, clamped to
                // 0..2000: an animation time of 400 ms gives 1600 ms, and 2500 ms gives 0.
                val animTime = appCtx.resources.getInteger(R.integer.medium_anim_time).toLong()
                viewModel.welcomeButtonChangeDelay = (2000L - animTime).coerceIn(0L, 2000L)
                navToProfile()
            }
            // rate the app
            1 -> {
                // Records the rating before leaving. If no store page can be opened, the failure
                // is only logged.
                viewModel.onAppRate(message.id, true)
                openMarketLink { e -> log.warn(e) { "Failed to open market for review" } }
            }
            2 -> withNavController { navigate(NavGraphDirections.customerSupport()) }
            3 -> withNavController { navigate(NavGraphDirections.whatToAsk()) }
            4 -> withNavController { navigate(ActionOnlyNavDirections(R.id.how_it_works)) }
            5 -> withNavController { navigate(NavGraphDirections.termsAndPrivacy()) }
            6 -> withNavController { navigate(ActionOnlyNavDirections(R.id.edit_profile)) }
            7 -> withNavController { navigate(ActionOnlyNavDirections(R.id.birthChart)) }
            8 -> withNavController { navigate(NavGraphDirections.questionPack(false)) }
            // Ordinals 9 and 10 open the store pages of two package names. Ordinal 14 opens the
            // page used by openMarketLink, with no error callback.
            9 -> openMarketByPackageName("com.bravovel.soltetra.pro")
            10 -> openMarketByPackageName("com.bravovel.soltetra")
            11 -> withNavController { navigate(ActionOnlyNavDirections(R.id.settings)) }
            12 -> withNavController { navigate(ActionOnlyNavDirections(R.id.rectification)) }
            13 -> withNavController { navigate(ActionOnlyNavDirections(R.id.astrologers)) }
            14 -> openMarketLink(null)
            15 -> openSystemPushSettingsScreen()
            16 -> viewModel.onMessageDelete(message.id, true)
            // show paywall
            18 -> viewModel.onShowPaywallButtonPressed(message.id)
            24 -> withNavController { navigate(ActionOnlyNavDirections(R.id.restore_web_always_opening)) }
            25 -> withNavController { navigate(ActionOnlyNavDirections(R.id.restore_profile_always_opening)) }
        }
    }

    private fun handleSharedEvent(event: SharedOneOffEvent) {
        log.debug { "handle SharedEvent: $event" }
        when (event) {
            // Focuses the field, then asks for the keyboard 100 ms later so the focus change has
            // taken effect first.
            ChatWithKeyboard -> binding.cetMessage.run {
                requestFocus()
                postDelayed({ inputMethodManager.showSoftInput(this, 0) }, 100)
            }
            is OfferQuestion -> {
                // Pops back to the graph's start destination without removing it, then hands the
                // offered text to the view model with event.send as the last flag.
                withNavController { popBackStack(graph.startDestinationId, false) }
                viewModel.onQuestionTextChanged(event.text, true, event.send)
            }
            else -> {}
        }
    }

    private fun handleChatEvent(event: ChatOneOffEvent) {
        log.debug { "handle ChatEvent: $event" }
        // A flagged event first schedules a re-render through postInvalidate and is then handled
        // below; event types without a branch are ignored.
        if (event.invalidate) postInvalidate()
        when (event) {
            is ShowAstrologerTip -> lifecycleScope.launch { showAstrologerTip() }

            is DiscloseAnswerFreeVersion -> withNavController {
                navigate(ActionOnlyNavDirections(R.id.disclose_answer_free_question))
            }
            is DiscloseAnswerReviewRequired -> withNavController {
                navigate(ActionOnlyNavDirections(R.id.disclose_answer_review_required))
            }

            is TodayRecommendedQuestions -> {
                val category = IdeasWhatToAskSubCategory.ideasWhatToAskByResourceName(event.ideasIconName)
                withNavController { navigate(NavGraphDirections.todayRecommendedQuestions(category?.name)) }
            }

            is ScrollToPosition -> binding.lvChat.post { _binding?.lvChat?.scrollToPosition(event.position) }

            is ActivateVisibilityTracker -> binding.lvChat.post {
                _binding?.lvChat?.let { visibilityTracker.attach(it) }
            }
            is DeactivateVisibilityTracker -> visibilityTracker.detach(binding.lvChat)

            is AppRateRequest -> handleAppRate(event)

            is FeedbackRequest -> showFeedbackDialog(event)

            is ResentQuestionConfirmation -> showResendDialog(event)

            is AskFailed -> {
                log.info { "AskQuestion has failed: $event" }
                // Only these failure kinds show something to the user; other failures are only
                // logged above.
                when (val failedResult = event.failedResult) {
                    is QuestionService.QuestionAskState.Failed.BillingFail.ItemAlreadyOwned -> {
                        showItemAlreadyOwned()
                    }

                    is QuestionService.QuestionAskState.Failed.BillingFail.PendingPurchaseInProgress -> {
                        showPendingPurchaseInProgress()
                    }

                    is QuestionService.QuestionAskState.Failed.BillingFail.BillingNotAvailable -> {
                        showBillingNotAvailable()
                    }

                    is QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail -> {
                        showExternalAlert(failedResult.problem, { navToProfile() }, null)
                    }

                    is QuestionService.QuestionAskState.Failed.ValidationFail.NonSupportedQuestionLang -> {
                        showSimpleAlert(
                            R.string.alert_unsupported_question_lang_title,
                            R.string.alert_unsupported_question_lang
                        )
                    }

                    is QuestionService.QuestionAskState.Failed.ServerNotAccessible -> {
                        showSimpleAlert(R.string.no_internet_title, R.string.no_working_internet)
                    }

                    else -> {}
                }
            }
            is ShowPopMenu -> showPopMenu(event)

            is CopyToClipboard -> {
                // The clipboard gets the event's text as plain text under a fixed label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Soltetra copy text", event.text))
            }

            is SelectAstrologer -> handleSelectAstrologer(event)

            is UnknownError -> showUnexpectedErrorAlert()

            is SuccessDeleted -> Toast.makeText(
                context,
                R.string.message_successfuly_deleted,
                Toast.LENGTH_LONG
            ).show()

            is ShareMessage -> handleShareMessage(event)

            is RequestConfirmationForPay -> showPayConfirmation(event).alignButtonsToEnd()

            is ShowDiscount -> showDiscount(event.uuid.toString(), null)

            is SupportRequest -> handleSupportRequest(event)

            is ResetNavigationToChat -> navController.popBackStack(navController.graph.startDestinationId, false)

            is TranslateMessage -> handleTranslate(event)

            is ShowInfoAlert -> showInfoAlert()

            // Billing failures that arrive as events of their own reuse the alerts of the matching
            // AskFailed results.
            BillingNotAvailable -> showBillingNotAvailable()
            ItemAlreadyOwned -> showItemAlreadyOwned()
            PendingPurchaseInProgress -> showPendingPurchaseInProgress()
            UnknownBillingFailure -> showUnexpectedErrorAlert()

            ShowDarkOverlay -> showOverlayView()
            HideDarkOverlay -> hideOverlayView()
            SignInToGoogleAccount -> showSignInDialog()
            UpdateVersionOS -> showUpdateOsDialog()

            else -> {}
        }
    }

    /**
     * Both choices confirm the question named by questionUuid and pass the chosen astrologer
     * along: Cancel as DismissedDiscount, Continue as PayQuestion. questionUuid must be a UUID
     * string, since UUID.fromString throws otherwise.
     */
    private fun handleDiscountChoice(fragment: ChatFragment, result: DiscountChoice) {
        val uuidString = result.questionUuid
        val chosenAstrologer = result.chosenAstrologer
        val viewModel = fragment.viewModel
        when (result) {
            is DiscountChoice.Cancel -> {
                viewModel.confirmQuestion(UUID.fromString(uuidString), DismissedDiscount, chosenAstrologer)
            }

            is DiscountChoice.Continue -> {
                viewModel.confirmQuestion(UUID.fromString(uuidString), PayQuestion, chosenAstrologer)
            }
        }
    }

    /**
     * Fades the overlay in from 0 to 0.9 alpha over 350 ms. A call while the overlay is already
     * visible does nothing.
     */
    fun showOverlayView() {
        // return if overlay is shown already
        if (binding.overlayView.isVisible) return

        // Cancelled before the overlay is made visible, so an unfinished earlier animation cannot
        // change its alpha or visibility afterwards.
        alphaOverlayValueAnimator?.cancel()

        binding.overlayView.alpha = 0f
        binding.overlayView.visibility = View.VISIBLE

        val valueAnimator = ValueAnimator.ofFloat(0.0f, 0.9f).apply {
            duration = 350L
        }
        valueAnimator.addUpdateListener { _binding?.overlayView?.alpha = it.animatedValue as Float }
        valueAnimator.start()
        this@ChatFragment.alphaOverlayValueAnimator = valueAnimator
    }

    /**
     * Hides the overlay without a visible fade: with duration 0 the reverse finishes at once, and
     * the end listener sets the overlay to GONE. Does nothing if showOverlayView never ran.
     */
    private fun hideOverlayView() {
        alphaOverlayValueAnimator?.let { animator ->
            animator.duration = 0
            animator.doOnEnd {
                _binding?.overlayView?.visibility = View.GONE
            }
            animator.reverse()
        }
    }

    private fun showBillingNotAvailable() {
        showSimpleAlert(R.string.billing_not_avail_title, R.string.billing_not_avail)
    }

    private fun showItemAlreadyOwned() {
        showSimpleAlert(R.string.item_already_owned_title, R.string.item_already_owned)
    }

    private fun showPendingPurchaseInProgress() {
        showAlert {
            titleResource = R.string.pending_in_progress_title
            messageWithParagraph(R.string.pending_in_progress)
            positiveButton(R.string.go_to_play_store_now) { openMarketLink(null) }
            negativeButton(R.string.ok_later) { }
        }
    }

    /**
     * A plain alert with a title, a paragraph message and an OK button that has no action.
     */
    private fun showSimpleAlert(titleRes: Int, alertRes: Int) {
        showAlert {
            titleResource = titleRes
            messageWithParagraph(alertRes)
            okButtonFirstLetterCapitalized(null)
        }
    }

    private fun showPopMenu(event: ShowPopMenu) {
        // find view holder for message
        val anchorView = (binding.lvChat.adapter as? EpoxyControllerAdapter)?.let { adapter ->
            val modelId = IdUtils.hashString64Bit(event.quid ?: event.id)
            // The model id must be hashed from quid, or from id when quid is null, exactly as the
            // list built it. With no matching model, no valid position or a row that is not laid
            // out (scrolled away), anchorView stays null and no menu shows.
            val model = adapter.copyOfModels.find { it.id() == modelId } ?: return@let null
            val position = adapter.getModelPosition(model).takeIf { it >= 0 } ?: return@let null
            binding.lvChat.layoutManager?.findViewByPosition(position)
        }

        // Anchors to the row's vPopupAnchor child, falling back to the whole row.
        if (anchorView != null) {
            showPopUpMenuWrapper(
                anchorView.findViewById(R.id.vPopupAnchor) ?: anchorView,
                event.id,
                event.items
            )
        }
    }

    /**
     * Tablets get an anchored popup and phones a bottom sheet, both listing the same items.
     */
    private fun showPopUpMenuWrapper(view: View, id: String, items: Set<ShowPopMenu.PopupItem>) {
        if (requireContext().resources.getBoolean(R.bool.tablet_attribute)) {
            showPopUpMenu(view, id, items)
        } else {
            showBottomSheetMenu(id, items)
        }
    }

    private fun showPopUpMenu(view: View, id: String, items: Set<ShowPopMenu.PopupItem>) {
        if (items.isEmpty()) return
        // Items are listed in enum order. Each is added under its enum name and then retitled from
        // titleResId.
        val sortedItems = items.sortedBy { it.ordinal }
        val popupMenu = PopupMenu(view.context, view, Gravity.END)
        for (item in sortedItems) {
            val menuItem = popupMenu.menu.add(item.name)
            menuItem.setIcon(item.iconResId())
            // force the popup to show item icons
            try {
                for (field in PopupMenu::class.java.declaredFields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popupMenu)
                        val setForceShowIcon = Class.forName(menuPopupHelper.javaClass.name)
                            .getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                        setForceShowIcon.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Throwable) {
                // Any failure of the icon reflection is printed and ignored; the menu still shows.
                e.printStackTrace()
            }
            menuItem.title = context!!.resources.getString(item.titleResId())
            // The click listener gets the item, this fragment and the id of the message the menu
            // was opened for.
            menuItem.setOnMenuItemClickListener(PopupMenuItemClickListener(item, this, id))
        }
        popupMenu.show()
    }

    private fun showBottomSheetMenu(id: String, items: Set<ShowPopMenu.PopupItem>) {
        if (items.isEmpty()) return
        val sortedItems = items.sortedBy { it.ordinal }
        // connectedTo tags the sheet with the message id. The request key matches the listener
        // registered in onViewCreated, so the chosen action, carried as the enum constant's name,
        // comes back to ActionResultListener.
        val connectedTo = "messageId:$id"
        val menuItems = sortedItems.map { item ->
            val title = context!!.resources.getString(item.titleResId())
            MenuItem(action = item.name, title = title, iconResId = item.iconResId())
        }.toTypedArray()
        withNavController {
            navigate(NavGraphDirections.bottomSheetOptionsMenu("chat_bottom_sheet_menu", menuItems, connectedTo))
        }
    }

    /**
     * Icons and titles are looked up by PopupItem ordinal, and both lookups throw for any ordinal
     * above 5, so they must change together with that enum.
     */
    private fun ShowPopMenu.PopupItem.iconResId(): Int = when (ordinal) {
        0 -> R.drawable.ic_tip_astrologer
        1 -> R.drawable.ic_boost
        2 -> R.drawable.ic_content_copy
        3 -> R.drawable.ic_translate
        4 -> R.drawable.ic_delete
        5 -> R.drawable.ic_resend
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Uses the same ordinals as iconResId; item 5 pairs the resend icon with the send title.
     */
    private fun ShowPopMenu.PopupItem.titleResId(): Int = when (ordinal) {
        0 -> R.string.tip_menu
        1 -> R.string.boost
        2 -> R.string.soltetra_copy
        3 -> R.string.translate
        4 -> R.string.delete
        5 -> R.string.send
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * CUSTOM_IMPLEMENTATION asks in the app's own dialog. GOOGLE_REVIEW_API starts the in-app
     * rating flow from ReviewManagerFactory and records the rating once the flow completes,
     * whatever the user did. If that request fails, it opens the store page instead.
     */
    private fun handleAppRate(event: AppRateRequest) {
        when (event.rateRequestMode) {
            ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION -> {
                showAlert {
                    titleResource = R.string.team
                    messageWithParagraph(R.string.rate_message)
                    setPositiveButton(R.string.rate_it_now, AppRatePositiveListener(this@ChatFragment, event))
                    negativeButton(R.string.no_thanks) { }
                }
            }

            ApplicationSettings.RateRequestMode.GOOGLE_REVIEW_API -> {
                val reviewManager = ReviewManagerFactory.create(requireContext())
                val request = reviewManager.requestReviewFlow()
                request.addOnSuccessListener { info ->
                    reviewManager.launchReviewFlow(requireActivity(), info)
                        .addOnCompleteListener { viewModel.onAppRate(event.messageId, true) }
                }
                request.addOnFailureListener { openMarketLink(null) }
            }
        }
    }

    /**
     * Share opens customer support prefilled with a template holding the composite id, device, OS
     * version and app version, tagged 'feedback:' plus the composite id. Cancel only closes.
     */
    private fun showFeedbackDialog(event: FeedbackRequest) {
        showAlert {
            titleResource = R.string.feedback_alert_title
            messageWithParagraph(R.string.feedback_alert_message)
            positiveButton(R.string.share) {
                withNavController {
                    navigate(
                        NavGraphDirections.customerSupport(
                            getString(
                                R.string.feedback_email_template,
                                event.compositeId,
                                event.deviceName,
                                event.osVersion,
                                event.applicationVersion
                            ),
                            "feedback:${event.compositeId}"
                        )
                    )
                }
            }
            setNegativeButton(R.string.cancel, null)
        }
    }

    /**
     * Try again hands the event to ResentQuestionPositiveListener; Cancel only closes.
     */
    private fun showResendDialog(event: ResentQuestionConfirmation) {
        showAlert {
            titleResource = R.string.send_mesage_again
            messageWithParagraph(R.string.resend_message)
            setPositiveButton(R.string.try_again, ResentQuestionPositiveListener(this@ChatFragment, event))
            setNegativeButton(R.string.cancel, null)
        }
    }

    /**
     * An empty list shows an alert whose cancel and OK buttons go to the choose listeners.
     * Otherwise a cancelable picker opens and is kept in pickerDialog so onDestroyView can dismiss
     * it.
     */
    private fun handleSelectAstrologer(event: SelectAstrologer) {
        if (event.astrologers.isEmpty()) {
            showAlert {
                titleResource = R.string.str_no_astrologers_header
                messageWithParagraph(R.string.str_no_astrologers_text)
                cancelButton(CancelChooseDialogListener(this@ChatFragment))
                okButtonFirstLetterCapitalized(ChooseAstrologerDialogListener(this@ChatFragment, event))
            }
        } else {
            val picker = AstrologerPicker(
                requireContext(),
                event.astrologers,
                ChosenAstrologerListener(this, event),
                CancelChooseListener(this)
            )
            picker.setCancelable(true)
            pickerDialog = picker
            pickerDialog?.show()
        }
    }

    /**
     * Shares only when the context is Hilt's fragment context wrapper; any other context shows
     * nothing. The text is the sharing text, a blank line, then the sharing_link string, formatted
     * with Locale.US.
     */
    private fun handleShareMessage(event: ShareMessage) {
        (context as? ViewComponentManager.FragmentContextWrapper)?.showSharingChooser(
            String.format(Locale.US, "%s\n\n%s", event.sharingText, getString(R.string.sharing_link)),
            getString(R.string.str_share_email_message_header),
            ShareMessageListener(this, event)
        )
    }

    /**
     * Returns what showAlert returns, which handleChatEvent passes to alignButtonsToEnd.
     */
    private fun showPayConfirmation(event: RequestConfirmationForPay) = run {
        // onDismiss also fires after each button closes the dialog. The shared flag makes the
        // dismiss listener report Dismissed only when the dialog goes away without any choice.
        val choiceMade = Ref.BooleanRef()

        showAlert {
            // Not cancelable, so back presses and outside taps cannot close it; each of the three
            // buttons gets the shared flag.
            setCancelable(false)
            titleResource = R.string.purchase_confirm_action_title
            messageResource = R.string.purchase_confirm_action_message
            setPositiveButton(R.string.purchase_confirm_action_wait_answer, WaitForAnswerPositiveListener(choiceMade, event))
            setNegativeButton(
                R.string.purchase_confirm_action_ask_question,
                PayConfirmationNegativeListener(choiceMade, event, this@ChatFragment)
            )
            setNeutralButton(R.string.purchase_confirm_action_support, SendDetailsNeutralListener(choiceMade, event))
            setOnDismissListener(PayConfirmationDismissListener(choiceMade, event))
        }
    }

    /**
     * Prefills customer support with the question text in the add-details template plus a
     * sign-off, tagged 'uuid:' plus the question uuid.
     */
    private fun handleSupportRequest(event: SupportRequest) {
        val message =
            getString(R.string.email_template_for_add_question_details, event.questionMessage) +
                    getString(R.string.warm_regards)

        withNavController {
            navigate(NavGraphDirections.customerSupport(message, "uuid:${event.uuid}"))
        }
    }

    /**
     * Opens a web translation page from event.language into the device's default language, with
     * the message text URL-encoded. If starting the activity throws, the failure is logged.
     */
    private fun handleTranslate(event: TranslateMessage) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "https://translate.google.com/?sl=${event.language}&tl=${Locale.getDefault().language}" +
                        "&text=${Uri.encode(event.messageText)}&op=translate"
            )
        )
        runCatching { startActivity(intent) }
            .onFailure { e -> log.warn(e) { "on click on translate button" } }
    }

    /**
     * The Boost and Tips buttons go to their listeners; Close only closes.
     */
    private fun showInfoAlert() {
        showAlert {
            title = getString(R.string.info_title)
            message = getString(R.string.tips_info_message)
            setPositiveButton(R.string.boost, BoostQuestionPositiveListener(this@ChatFragment))
            negativeButton(R.string.close) { }
            setNeutralButton(R.string.tips_button, ShowTipsNeutralListener(this@ChatFragment))
        }
    }

    /**
     * Opens the discount screen, then waits in the same coroutine for its result and handles it
     * like the result read in onViewCreated. Only a FavoriteAstrologer passes its id: null gives
     * (-1, false), a FavoriteAstrologer with id 7 gives (7, true), and any other choice gives (-1,
     * true).
     */
    fun showDiscount(questionUuid: String, chosenAstrologer: ChosenAstrologer?) {
        lifecycleScope.launch {
            val activity = requireActivity()
            withNavController {
                navigate(
                    NavGraphDirections.discount(
                        questionUuid,
                        (chosenAstrologer as? FavoriteAstrologer)?.astrologerId ?: -1L,
                        chosenAstrologer != null,
                    )
                )
            }
            handleDiscountChoice(this@ChatFragment, activity.getDiscountResult())
        }
    }

    private fun showSignInDialog() {
        showAlert {
            titleResource = R.string.str_no_change_subscr_header
            messageWithParagraph(R.string.str_no_subscr_text)
            positiveButton(R.string.common_close) { }
        }
    }

    private fun showUpdateOsDialog() {
        showSimpleAlert(R.string.str_no_change_subscr_header, R.string.str_no_change_subscr_text)
    }

    /**
     * Tries the store app first, limited to its package. If that throws, for example when the
     * store app is missing, the web store page opens instead. If that throws too, the error is
     * logged and passed to error when one is given.
     */
    fun openMarketLink(error: ((Throwable) -> Unit)?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bravovel.soltetra"))
            intent.setPackage("com.android.vending")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.bravovel.soltetra")
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                log.warn(e) { "Failed to open market link" }
                error?.invoke(e)
            }
        }
    }

    /**
     * Opens the astrologer tip sheet; the ShowAstrologerTip event launches it.
     */
    private suspend fun showAstrologerTip() {
        withNavController { navigate(NavGraphDirections.astrologerTip()) }
    }


    /**
     * The drawer opens the chat's sheets through the chat screen that is on show (the start
     * destination); with no chat view, nothing opens.
     */
    companion object {
        /**
         * Set by onViewCreated and cleared by onDestroyView of the same instance. It is weak, so
         * this static field does not keep a fragment in memory.
         */
        private var current: WeakReference<ChatFragment>? = null

        fun openQuestionPackSheet() {
            current?.get()?.withNavController { navigate(NavGraphDirections.questionPack(false)) }
        }

        fun openAstrologersGridSheet() {
            current?.get()?.withNavController { navigate(ActionOnlyNavDirections(R.id.astrologers)) }
        }

        fun openIdeasWhatToAskSheet() {
            current?.get()?.withNavController { navigate(NavGraphDirections.whatToAsk()) }
        }
    }
}
