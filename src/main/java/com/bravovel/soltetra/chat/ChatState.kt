/*
 * Holds the immutable Mavericks state for the chat screen, gathering messages, the question being
 * typed, profile validation results, unread counters, donations and tips, and many banner display
 * flags in one data class. Properties marked @PersistState are saved and restored with the
 * screen's saved state: the question text, the rectification flag and the maximum question length.
 * An initial instance comes from the defaults or from the ChatArgs constructor, and as a data
 * class it is updated by copying.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.banner.Banner
import com.bravovel.soltetra.banner.BannerState
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.donation.DonationUiItem
import com.bravovel.soltetra.question.QuestionService

/**
 * Every property has a default, so ChatState() builds a starting state with no messages, a
 * 500-character question limit, profileStatus set to ProfileWasCompleted and screenOpened and
 * needWaitNewMessages both true.
 */
data class ChatState(
    val messages: List<ChatMessage> = listOf(),
    val footerMessage: TechnicalMessage? = null,
    @PersistState val questionText: String = "",
    @PersistState val isRectificationEnabled: Boolean = false,
    val messageLengthCounterEnable: Boolean = false,
    @PersistState val maxQuestionLength: Int = 500,

    val isAskInProgress: Boolean = false,
    val profileValidationFail: QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail? = null,
    val profileStatus: ProfileStatus = ProfileWasCompleted,
    val profileHasAnyFilledField: Boolean = false,
    val unreadContent: Int = 0,
    val hasBoostProduct: Boolean = false,
    val pendingDeleteShowPaywallMessageId: String? = null,

    val donations: List<DonationUiItem> = listOf(),

    val questionsAvailable: Int = 0,
    val questionsAvailableWhenStartSending: Int = 0,

    val hasSendingMessages: Boolean = false,
    val firstNewMessageId: String? = null,
    val unreadMessagesCount: Int = 0,
    val screenOpened: Boolean = true,
    val needWaitNewMessages: Boolean = true,
    val isWarmUpLottie: Boolean = false,

    val ideasInputIcon: String? = null,
    val tips: List<Donation> = listOf(),

    val banner: Banner? = null,
    val displayedBanner: Banner? = null,
    val bannerState: BannerState = BannerState.DEFAULT,
    val bannerShakeDiamond: Boolean = false,
    val bannerQuestionHint: String = "",
    val bannerQuestionShowed: Boolean = false,
    val sideMenuOpened: Boolean = false,

    val starter: Boolean = false,
    val questionsLeft: Int = 0,
    val showUnreadWarning: Boolean = false,
    val pendingQuestionId: String? = null,
    val moveToStart: Boolean = false,
    val profileDeleted: Boolean = false,
    val donationMessageId: String? = null,
    val tipsAvailable: Boolean = false,
    val tipCount: Int = 0,
    val tipButtonAnimation: Boolean = false,
    val bannersShowed: Boolean = false,
    val isBannerVisible: Boolean = false,
    val isBannerSuppressed: Boolean = false,
    val isBannerInTransition: Boolean = false,
    val questionBanner: Banner? = null,
    val questionBannerAsked: Boolean = false,
    val bannerQuestion: String? = null,
    val bannerId: Long? = null,
    val bannerTextSecondLine: String = "",
    val isChatScreenVisible: Boolean = false,
    val onChatScreenAppearExecuted: Boolean = false,
    val addEntityResult: Boolean? = null,
) : MavericksState {
    // Mavericks can build the initial state from the screen's arguments through this
    // single-argument constructor. It fills questionText from askQuestion, turning null into an
    // empty string, and leaves every other property at its default.
    constructor(args: ChatArgs) : this(questionText = args.askQuestion.orEmpty())
}
