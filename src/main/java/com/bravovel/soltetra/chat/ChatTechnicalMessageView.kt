/*
 * Renders a system chat message as a reusable view, binding it in three separate steps. setMessage
 * fills the date, the text with optional translation switching and the illustration.
 * applyButtonConfig chooses among a text button, a category picker and a donation panel.
 * setDonation supplies the donation content. User actions reach the caller through the nullable
 * function properties, which are read when an event fires, so they can be set before or after
 * binding.
 */
package com.bravovel.soltetra.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.bravovel.soltetra.R
import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.applyChatMessageStyle
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemChatSystemMessageBinding
import com.bravovel.soltetra.donation.DonationUiItem
import com.bravovel.soltetra.donation.DonationView
import com.bravovel.soltetra.formatDateTime

/**
 * The view has only a Context constructor, so it must be built in code rather than from XML
 * attributes, and the lint warning for that is suppressed.
 */
@SuppressLint("ViewConstructor")
class ChatTechnicalMessageView(context: Context) : FrameLayout(context) {
    /**
     * The layout is inflated without attaching and then added as the single child in init.
     */
    private val binding =
        ItemChatSystemMessageBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false,
        )

    var buttonClickListener: ((buttonConfig: ButtonConfig) -> Unit)? = null
    var donationClickListener: ((id: Int, link: String) -> Unit)? = null
    var donationVisibleListener: ((id: Int) -> Unit)? = null
    var messageLanguageSwitched: ((id: String, language: SupportedLang) -> Unit)? = null
    var blurClickListener: (() -> Unit)? = null

    init {
        addView(binding.root)

        binding.ctvSmChatMessage.correctPaddingTop(5f)
        binding.tvSmMessageDate.correctMarginTop(6.11f)
        binding.tvButton.correctMarginTop(5.184f)

        binding.root.adjustPaddingForBubbleOnTablet()

        // Blur presses on the message text are forwarded through blurClickListener, looked up at
        // press time.
        binding.ctvSmChatMessage.blurPressListener = OnClickListener {
            blurClickListener?.invoke()
        }
    }

    fun setMessage(message: TechnicalMessage) {
        binding.tvSmMessageDate.text = formatDateTime(message.postTimestamp)

        // All three translation values are null when the message has no translation object.
        val originalLanguage = message.translation?.originalMessageLang
        val translatedMessage = message.translation?.translatedMessage
        val translatedMessageLanguage = message.translation?.translatedMessageLang
        // With no explicit choice, the translated language is selected, so translated text is
        // shown by default.
        val selectedLanguage = message.selectedLanguage ?: translatedMessageLanguage

        // A switch is offered only when the original, the translation and its language all exist
        // and the two languages differ.
        val isTranslationAvaliable =
            originalLanguage != null &&
                translatedMessage != null &&
                translatedMessageLanguage != null &&
                originalLanguage != translatedMessageLanguage

        val isLanguageSwitchVisible =
            if (isTranslationAvaliable) {
                // Example: original EN, translated DE, selectedLanguage null gives DE, so the
                // translated text shows, the icon shows EN, and tapping reports EN for this
                // message id.
                when (selectedLanguage) {
                    originalLanguage -> {
                        binding.ctvSmChatMessage.text = message.text.applyChatMessageStyle()
                        binding.ivSmChangeLang.setOnClickListener {
                            messageLanguageSwitched?.invoke(
                                message.id,
                                translatedMessageLanguage!!,
                            )
                        }
                        binding.ivSmChangeLang.setImageResource(translatedMessageLanguage!!.langIcon)
                        true
                    }

                    translatedMessageLanguage -> {
                        binding.ctvSmChatMessage.text = translatedMessage!!.applyChatMessageStyle()
                        binding.ivSmChangeLang.setOnClickListener {
                            messageLanguageSwitched?.invoke(
                                message.id,
                                originalLanguage!!,
                            )
                        }
                        binding.ivSmChangeLang.setImageResource(originalLanguage!!.langIcon)
                        true
                    }

                    else -> {
                        binding.ctvSmChatMessage.text = message.text.applyChatMessageStyle()
                        false
                    }
                }
            } else {
                binding.ctvSmChatMessage.text = message.text.applyChatMessageStyle()
                false
            }

        // When hidden, the switch icon keeps whatever click listener it had before, but it cannot
        // be tapped.
        binding.ivSmChangeLang.isVisible = isLanguageSwitchVisible

        // GIFT_VIDEO loads a Lottie animation asynchronously. Any failure while loading or
        // applying it is swallowed by runCatching, and API 25 and below are forced to software
        // rendering.
        val buttonType = message.buttonConfig?.type
        if (ChatMessage.ButtonType.GIFT_VIDEO == buttonType) {
            runCatching {
                LottieCompositionFactory
                    .fromRawRes(context, R.raw.gift)
                    .addListener { composition ->
                        runCatching {
                            if (Build.VERSION.SDK_INT <= 25) {
                                binding.ivImage.setRenderMode(RenderMode.SOFTWARE)
                            }

                            binding.ivImage.setComposition(composition)
                        }
                    }
            }
        } else if (ChatMessage.ButtonType.GIFT == message.buttonConfig?.type) {
            binding.ivImage.setImageResource(R.drawable.ic_gift)
        } else {
            binding.ivImage.setImageResource(R.drawable.ic_welcome)
        }

        // The illustration is shown only for LETS_BEGIN, GIFT and GIFT_VIDEO. For other types the
        // welcome icon is set but stays hidden.
        binding.ivImage.isVisible =
            ChatMessage.ButtonType.LETS_BEGIN == message.buttonConfig?.type ||
            ChatMessage.ButtonType.GIFT == message.buttonConfig?.type ||
            ChatMessage.ButtonType.GIFT_VIDEO == buttonType
    }

    fun applyButtonConfig(buttonConfig: ButtonConfig?) {
        // The plain text button serves every type except these five, which use the category
        // picker, the donation panel, the illustration or no button at all.
        val supportedButtonTypes =
            ChatMessage.ButtonType.entries
                .toMutableList()
                .apply {
                    remove(ChatMessage.ButtonType.FIVE_CATEGORIES)
                    remove(ChatMessage.ButtonType.DONATION)
                    remove(ChatMessage.ButtonType.GIFT)
                    remove(ChatMessage.ButtonType.GIFT_VIDEO)
                    remove(ChatMessage.ButtonType.TIP)
                }

        binding.tvButton.apply {
            // The button appears only for a supported type with non-blank text, so a null config
            // hides it.
            isVisible =
                buttonConfig?.type?.let { supportedButtonTypes.contains(it) } == true &&
                !buttonConfig?.text.isNullOrBlank()
            text = buttonConfig?.text

            // The click captures this call's config, and a null config makes the click a no-op.
            onClickWithDebounce {
                buttonConfig?.let { buttonClickListener?.invoke(it) }
            }
        }

        binding.icsmCategorisButton.apply {
            root.isVisible = ChatMessage.ButtonType.FIVE_CATEGORIES == buttonConfig?.type
            // A category tap reports a copy of the config whose text is replaced by the chosen
            // category.
            root.categoryClickListener = { category ->
                buttonConfig?.let { buttonClickListener?.invoke(it.copy(text = category)) }
            }
        }

        // Visibility is decided here, while the panel's content comes from setDonation.
        binding.donationView.isVisible = ChatMessage.ButtonType.DONATION == buttonConfig?.type
    }

    fun setDonation(donations: List<DonationUiItem>?) {
        // A null list renders as empty.
        binding.donationView.setContent {
            DonationView(
                donations.orEmpty(),
                donationClickListener = { id: Int, link: String -> donationClickListener?.invoke(id, link) },
                onVisible = { id: Int -> donationVisibleListener?.invoke(id) },
            )
        }
    }

    /**
     * One listener is shared by the anchor, date and text views, and passing null clears all
     * three.
     */
    fun messageLongClickListener(listener: OnLongClickListener?) {
        binding.vPopupAnchor.setOnLongClickListener(listener)

        binding.tvSmMessageDate.setOnLongClickListener(listener)
        binding.ctvSmChatMessage.setOnLongClickListener(listener)
    }
}
