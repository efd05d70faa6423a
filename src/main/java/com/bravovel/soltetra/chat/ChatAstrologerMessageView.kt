/*
 * Renders one astrologer chat message in a FrameLayout: author line and avatar, the text with an
 * optional original/translation toggle, an action button, category buttons, a gift image or
 * animation, a rating bar, a rectification button and a donation panel. The host assigns the
 * nullable listener lambdas and then calls setMessage for each message, with showTip and
 * setDonation for the tip icon and donation content. Taps are forwarded through those lambdas, so
 * events for an unassigned listener are ignored. After each setMessage, a posted call adjusts the
 * rating bar and share icon against the language icon's laid-out position.
 */
package com.bravovel.soltetra.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.bravovel.soltetra.R
import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.applyChatMessageStyle
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.correctPaddingTopForPt6
import com.bravovel.soltetra.formatDateTime
import com.bravovel.soltetra.renderAvatar
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemChatAstrologerMessageBinding
import com.bravovel.soltetra.donation.DonationUiItem
import com.bravovel.soltetra.donation.DonationView
import kotlin.math.abs
import kotlin.math.max

class ChatAstrologerMessageView(context: Context) : FrameLayout(
    context,
    null,
    0,
) {

    /**
     * Inflated without attaching to this view; init adds its root as the child, and every other
     * member reaches the child views through it.
     */
    internal val binding: ItemChatAstrologerMessageBinding =
        ItemChatAstrologerMessageBinding.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            this,
            false,
        )

    /**
     * Receives the message id and the language to switch to. The click alone does not change the
     * text: the other language appears only when setMessage runs again with a different
     * selectedLanguage.
     */
    var messageLanguageSwitched: ((messageId: String, language: SupportedLang) -> Unit)? = null
    var buttonClickListener: ((buttonConfig: ButtonConfig) -> Unit)? = null
    var tipClickListener: (() -> Unit)? = null
    var donationClickListener: ((id: Int, text: String) -> Unit)? = null
    var donationVisibleListener: ((id: Int) -> Unit)? = null
    /**
     * The wrapper set in init reads this property when the press happens, so a value assigned
     * after construction still takes effect.
     */
    var blurClickListener: (() -> Unit)? = null

    init {
        binding.ctvAmChatMessage.apply {
            correctMarginTop(5f)
        }

        binding.tvAmAuthorInfo.apply {
            correctPaddingTopForPt6()
        }

        binding.tvButton.apply {
            correctPaddingTop(5.184f)
        }

        context.resources.getDimensionPixelSize(R.dimen.dimen_astrologer_icon_size).let { avatarSizePx ->
            binding.root.adjustPaddingForBubbleOnTablet(maxBubbleSizeRatio = avatarSizePx)
        }

        // Forwards presses on the message text view to blurClickListener, read at press time.
        binding.ctvAmChatMessage.blurPressListener = OnClickListener {
            blurClickListener?.invoke()
        }

        // The binding root was inflated with attachToRoot false, so it becomes a child only here.
        addView(binding.root)
    }

    // When the language icon lies past the left edge, the overflow is taken first from the
    // rating bar's left margin and then from the share icon's left padding.
    private fun alignRatingWithLanguageIcon() {
        // The language icon's x is only meaningful once it is laid out and attached; setMessage
        // calls this through post for that reason.
        if (!binding.ivAmChangeLang.isAttachedToWindow) return

        val langIconOffsetX = binding.ivAmChangeLang.x.toInt()
        val layoutParams = binding.rbAmMessageRating.layoutParams as? ViewGroup.MarginLayoutParams
        // Example: x = -30 and leftMargin 20 give overlap 30 > 20, so paddingNeeded is 10 and the
        // margin drops to 0; a share padding of 16 then becomes max(minimum, 6). With x = -12, the
        // margin just shrinks to 8.
        if (langIconOffsetX < 0) {
            val overlapWidth = abs(langIconOffsetX)
            if (layoutParams != null) {
                if (overlapWidth > layoutParams.leftMargin) {

                    val paddingNeeded = overlapWidth - layoutParams.leftMargin
                    layoutParams.leftMargin = 0

                    // When the remainder is larger than the current padding, the padding is set
                    // straight to the minimum dimension rather than reduced by the remainder.
                    if (paddingNeeded > binding.ivAmShareMessage.paddingLeft) {
                        binding.ivAmShareMessage.setPadding(
                            context.resources.getDimension(R.dimen.chat_share_message_min_left_padding).toInt(),
                            binding.ivAmShareMessage.paddingTop,
                            binding.ivAmShareMessage.paddingRight,
                            binding.ivAmShareMessage.paddingBottom,
                        )
                    } else {
                        binding.ivAmShareMessage.setPadding(
                            max(
                                context.resources.getDimension(R.dimen.chat_share_message_min_left_padding).toInt(),
                                binding.ivAmShareMessage.paddingLeft - paddingNeeded,
                            ),
                            binding.ivAmShareMessage.paddingTop,
                            binding.ivAmShareMessage.paddingRight,
                            binding.ivAmShareMessage.paddingBottom,
                        )
                    }
                } else {

                    layoutParams.leftMargin = layoutParams.leftMargin - overlapWidth
                }
                binding.rbAmMessageRating.layoutParams = layoutParams
            }
        } else if (layoutParams != null) {
            // With the icon at or right of the left edge, margin and padding both return to
            // design_cyan_margin, undoing any shrinking applied for an earlier message shown in
            // this view.
            layoutParams.leftMargin = context.resources.getDimension(R.dimen.design_cyan_margin).toInt()

            binding.rbAmMessageRating.layoutParams = layoutParams

            binding.ivAmShareMessage.setPadding(
                context.resources.getDimension(R.dimen.design_cyan_margin).toInt(),
                binding.ivAmShareMessage.paddingTop,
                binding.ivAmShareMessage.paddingRight,
                binding.ivAmShareMessage.paddingBottom,
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setMessage(message: AstrologerMessage) {
        val author = message.author
        val postDate = formatDateTime(message.postTimestamp)
        val authorDetails = context.resources.getString(R.string.comma_separation, author.fullName, postDate)
        binding.tvAmAuthorInfo.text = authorDetails

        // Example: a photoId of 42 yields API_URL followed by "photo/42?photoShape=ROUND".
        var iconUrl = com.bravovel.soltetra.BuildConfig.API_URL + "photo/"
        iconUrl += "${author.photoId}?photoShape=ROUND"
        binding.ivAstrologerMessageAvatar.renderAvatar(iconUrl)
        val text = message.text

        val messageTranslation = message.translation
        val originalMessageLang: SupportedLang? = messageTranslation?.originalMessageLang
        val translatedMessage: String? = messageTranslation?.translatedMessage
        val translatedMessageLang: SupportedLang? = messageTranslation?.translatedMessageLang
        // An explicit selection wins; otherwise the translated language is chosen whenever a
        // translation is present.
        val selectedLanguage: SupportedLang? = message.selectedLanguage ?: translatedMessageLang

        val langChanger = binding.ivAmChangeLang
        // Cleared first so that, without a usable translation, the icon shows nothing and ignores
        // taps, even if an earlier message set them.
        langChanger.setOnClickListener(null)
        langChanger.setImageDrawable(null)

        // The toggle needs both languages, the translated text, and two different languages.
        if (originalMessageLang != null &&
            translatedMessage != null &&
            translatedMessageLang != null &&
            originalMessageLang != translatedMessageLang
        ) {
            // Example: original EN, translated RU, selectedLanguage null gives RU, so the
            // translated text shows with the EN icon, and a tap reports EN. The icon always shows
            // the language a tap would switch to.
            when (selectedLanguage) {
                originalMessageLang -> {
                    binding.ctvAmChatMessage.text = text.applyChatMessageStyle()
                    langChanger.setOnClickListener {
                        messageLanguageSwitched?.invoke(message.id, translatedMessageLang)
                    }
                    langChanger.setImageResource(translatedMessageLang.langIcon)
                }

                translatedMessageLang -> {
                    binding.ctvAmChatMessage.text = translatedMessage.applyChatMessageStyle()
                    langChanger.setOnClickListener {
                        messageLanguageSwitched?.invoke(
                            message.id,
                            originalMessageLang,
                        )
                    }
                    langChanger.setImageResource(originalMessageLang.langIcon)
                }

                else -> {
                    // A selected language matching neither side shows the original text with no
                    // icon and no click handling.
                    binding.ctvAmChatMessage.text = text.applyChatMessageStyle()
                }
            }
        } else {
            binding.ctvAmChatMessage.text = text.applyChatMessageStyle()
        }

        // Only plain text buttons with a non-blank label are shown as the message button
        val buttonConfig = message.buttonConfig?.let { buttonConfig ->
            ChatMessage.ButtonType.entries.toMutableList()
                .apply {
                    // These types are dropped because they have their own widgets below, which
                    // check message.buttonConfig directly rather than this filtered value.
                    remove(ChatMessage.ButtonType.FIVE_CATEGORIES)
                    remove(ChatMessage.ButtonType.DONATION)
                    remove(ChatMessage.ButtonType.GIFT)
                    remove(ChatMessage.ButtonType.GIFT_VIDEO)
                    remove(ChatMessage.ButtonType.TIP)
                }.takeIf {
                    it.contains(buttonConfig.type) && buttonConfig.text.isNotBlank()
                }?.run {
                    buttonConfig
                }
        }

        val categoriesButtonBinding = binding.icamCategoriesButton
        categoriesButtonBinding.rootView.visibility =
            if (ChatMessage.ButtonType.FIVE_CATEGORIES == message.buttonConfig?.type)
                View.VISIBLE
            else
                View.GONE
        // The tapped category's text replaces the config's text, so the listener gets a
        // FIVE_CATEGORIES config carrying the chosen label.
        categoriesButtonBinding.rootView.categoryClickListener = { categoryButtonText ->
            message.buttonConfig?.let { categoriesConfig ->
                buttonClickListener?.invoke(
                    categoriesConfig.copy(text = categoryButtonText),
                )
            }
        }

        val imageView = binding.ivAmImage
        if (ChatMessage.ButtonType.GIFT_VIDEO == message.buttonConfig?.type) {
            // The animation loads from the raw resource and is applied in the listener once ready;
            // runCatching discards failures both when starting the load and when applying the
            // result.
            runCatching {
                LottieCompositionFactory
                    .fromRawRes(context, R.raw.gift)
                    .addListener { composition ->
                        runCatching {
                            // Software rendering is forced on API 25 and below.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                                binding.ivAmImage.renderMode = RenderMode.SOFTWARE
                            }
                            binding.ivAmImage.setComposition(composition)
                        }
                    }
            }
        } else if (ChatMessage.ButtonType.GIFT == message.buttonConfig?.type) {
            imageView.setImageResource(R.drawable.ic_gift)
        } else {
            imageView.setImageResource(R.drawable.ic_welcome)
        }
        // LETS_BEGIN is checked on the filtered config, while the gift types must use
        // message.buttonConfig because the filter removed them.
        if (ChatMessage.ButtonType.LETS_BEGIN == buttonConfig?.type ||
            ChatMessage.ButtonType.GIFT == message.buttonConfig?.type ||
            ChatMessage.ButtonType.GIFT_VIDEO == message.buttonConfig?.type
        ) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }

        binding.tvButton.apply {
            this.text = buttonConfig?.text
            visibility = buttonConfig?.let {
                View.VISIBLE
            } ?: run {
                View.GONE
            }
            // The handler captures this call's buttonConfig; when it is null, a tap does nothing.
            onClickWithDebounce {
                if (buttonConfig != null) {
                    buttonClickListener?.invoke(buttonConfig)
                }
            }
        }

        val scoreConfig = message.scoreConfig
        binding.rbAmMessageRating.apply {
            visibility = if (scoreConfig != null) View.VISIBLE else View.GONE
            if (scoreConfig != null) {
                // A scored message with no score shows zero stars.
                rating = (message.score ?: 0).toFloat()
            }
        }

        val rectificationButtonText = message.rectificationButtonText
        binding.rectificationButton.text = rectificationButtonText
        // The spacer is shown when either the main button or a non-blank rectification label is
        // present.
        binding.indentUnderChatButtons.visibility =
            if (buttonConfig != null || !rectificationButtonText.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.rbAmMessageRating.apply {
            // Returning true for ACTION_MOVE consumes drags so they never reach the bar; every
            // other action is passed to the bar's own handling.
            setOnTouchListener { _, motionEvent ->
                return@setOnTouchListener motionEvent.action == MotionEvent.ACTION_MOVE
            }
        }

        // Posted so the alignment runs after the layout pass that sets the icon's x.
        langChanger.post {
            alignRatingWithLanguageIcon()
        }
        binding.donationView.run {
            // The panel is visible only for DONATION messages; its content comes separately from
            // setDonation.
            visibility = if (ChatMessage.ButtonType.DONATION != message.buttonConfig?.type) View.GONE else View.VISIBLE
        }
    }

    /**
     * The click handler is registered again on every call, whatever showTip is.
     */
    fun showTip(showTip: Boolean) {
        binding.ivAmTip.apply {
            visibility = if (showTip) View.VISIBLE else View.GONE
            onClickWithDebounce {
                tipClickListener?.invoke()
            }
        }
    }

    fun setDonation(donations: List<DonationUiItem>?) {
        // A null list renders as an empty one. The first callback forwards a donation tap with its
        // id and text, the second forwards an id reported as visible.
        binding.donationView.setContent {
            DonationView(
                donations ?: emptyList(),
                { id: Int, text: String ->
                    donationClickListener?.invoke(id, text)
                },
                {
                    donationVisibleListener?.invoke(it)
                },
            )
        }
    }

    /**
     * The same listener goes on the text, the popup anchor and the author line, so a long press on
     * any of them behaves alike; null clears all three.
     */
    fun messageLongClickListener(listener: OnLongClickListener?) {
        binding.ctvAmChatMessage.setOnLongClickListener(listener)
        binding.vPopupAnchor.setOnLongClickListener(listener)
        binding.tvAmAuthorInfo.setOnLongClickListener(listener)
    }
}
