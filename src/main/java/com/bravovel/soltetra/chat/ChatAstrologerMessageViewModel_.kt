/*
 * Describes one astrologer chat message as an Epoxy model: a controller creates it, fills it
 * through chained setters and adds it, and Epoxy then builds a ChatAstrologerMessageView in code
 * and binds it. The setters only store values and call onMutation. The one-argument bind pushes
 * the message, donation list, visibility flags and listeners onto the view and its binding
 * children, while the two-argument bind pushes only what differs from the previously bound model.
 * equals and hashCode feed Epoxy's diffing, comparing data by value and listeners by presence. The
 * message must be set before addTo, and unbind detaches the listeners when the view is recycled.
 */
package com.bravovel.soltetra.chat

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.donation.DonationUiItem
import java.util.BitSet

class ChatAstrologerMessageViewModel_ : EpoxyModel<ChatAstrologerMessageView>(), GeneratedModel<ChatAstrologerMessageView> {
    /**
     * Records which attributes were set explicitly; it has room for 17 bits, but only bit 0 (the
     * message) is ever set or read here, by message() and addTo.
     */
    val assignedAttributes_epoxyGeneratedModel = BitSet(17)
    /**
     * Nullable only until message() runs; bind dereferences it with !!, and addTo makes sure
     * message() was called.
     */
    var message_AstrologerMessage: AstrologerMessage? = null
    var showRectificationButton_Boolean: Boolean = false
    var showTip_Boolean: Boolean = false
    var showSharing_Boolean: Boolean = false
    var showChangeLanguage_Boolean: Boolean = false
    var donation_List: List<DonationUiItem>? = null
    /**
     * The function-typed listeners below are assigned to properties of the view, while the View
     * and RatingBar listeners are attached to child views in the binding.
     */
    var messageLanguageSwitched_Function2: Function2<String, SupportedLang, Unit>? = null
    var buttonClickListener_Function1: Function1<ButtonConfig, Unit>? = null
    var donationClickListener_Function2: Function2<Int, String, Unit>? = null
    var blurClickListener_Function0: Function0<Unit>? = null
    var tipClickListener_Function0: Function0<Unit>? = null
    var donationVisibleListener_Function1: Function1<Int, Unit>? = null
    var openOurAstrologers_OnClickListener: View.OnClickListener? = null
    var navToFormClickListener_OnClickListener: View.OnClickListener? = null
    var scoreMessageClickListener_OnRatingBarChangeListener: RatingBar.OnRatingBarChangeListener? =
            null
    var shareClickListener_OnClickListener: View.OnClickListener? = null
    var messageLongClickListener_OnLongClickListener: View.OnLongClickListener? = null
    /**
     * Not passed to the view; onVisibilityStateChanged invokes it with this model, and equals and
     * hashCode only check whether it is present.
     */
    var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
            OnModelVisibilityStateChangedListener<ChatAstrologerMessageViewModel_,
            ChatAstrologerMessageView>? =
            null

    /**
     * super.addTo registers the model with the controller, and addWithDebugValidation records its
     * state so that handlePreBind and handlePostBind can detect later changes. The check comes
     * last, so a model added without message() throws IllegalStateException instead of failing
     * later with a null dereference in bind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for setMessage")
        }
    }

    /**
     * buildView creates the view directly, so Epoxy must never ask this model for a layout
     * resource; doing so throws.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Always spans the full row, so in a grid with 4 spans each message takes all 4 whatever its
     * position.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Every instance reports the same constant, so RecyclerView pools all views of this model
     * together and can pass any of them to bind.
     */
    override fun getViewType(): Int = 0

    override fun id(id: Long): EpoxyModel<ChatAstrologerMessageView> {
        super.id(id)
        return this
    }

    /**
     * MATCH_PARENT width with WRAP_CONTENT height lets the message fill the list row and grow with
     * its content; MarginLayoutParams keeps margins settable on the view.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = ChatAstrologerMessageView(parent.context)
        view.layoutParams =
                ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        return view
    }

    /**
     * Throws if a setter changed the model after addTo, because the state Epoxy recorded when the
     * model was added would then differ from what is about to be bound.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: ChatAstrologerMessageView, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs the same check after binding, so a model mutated from inside bind or a view callback
     * during bind also fails.
     */
    override fun handlePostBind(view: ChatAstrologerMessageView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Applies every attribute unconditionally. Epoxy uses it for fresh views and for views last
     * bound by a different model type.
     */
    override fun bind(view: ChatAstrologerMessageView) {
        view.showTip(showTip_Boolean)
        view.binding.rbAmMessageRating.setOnRatingBarChangeListener(scoreMessageClickListener_OnRatingBarChangeListener
        )

        // onClickWithDebounce from coreui wraps the click listener; the same helper is used for
        // the share and rectification buttons, and for detaching in unbind.
        view.binding.ivAstrologerMessageAvatar.onClickWithDebounce(openOurAstrologers_OnClickListener)

        // Assigned before setDonation, so the view already holds this model's visibility listener
        // when the donation list is applied.
        view.donationVisibleListener = donationVisibleListener_Function1
        view.setDonation(donation_List)
        // The !! holds only because addTo requires message(); binding a model that skipped addTo
        // would throw NullPointerException here.
        view.setMessage(message_AstrologerMessage!!)
        // GONE rather than INVISIBLE, so the hidden share icon takes no space. The rectification
        // and change-language buttons below follow the same rule.
        view.binding.ivAmShareMessage.setVisibility(if (showSharing_Boolean) android.view.View.VISIBLE else android.view.View.GONE)

        view.donationClickListener = donationClickListener_Function2
        view.messageLanguageSwitched = messageLanguageSwitched_Function2
        view.buttonClickListener = buttonClickListener_Function1
        view.tipClickListener = tipClickListener_Function0
        view.binding.rectificationButton.setVisibility(if (showRectificationButton_Boolean) android.view.View.VISIBLE else android.view.View.GONE)
        view.binding.ivAmChangeLang.setVisibility(if (showChangeLanguage_Boolean) android.view.View.VISIBLE else android.view.View.GONE)
        view.binding.ivAmShareMessage.onClickWithDebounce(shareClickListener_OnClickListener)

        view.blurClickListener = blurClickListener_Function0
        view.messageLongClickListener(messageLongClickListener_OnLongClickListener)
        view.binding.rectificationButton.onClickWithDebounce(navToFormClickListener_OnClickListener)
    }

    /**
     * Epoxy calls this when recycling a view last bound to a model. If that model is of another
     * class, nothing can be compared and a full bind runs.
     */
    override fun bind(view: ChatAstrologerMessageView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ChatAstrologerMessageViewModel_) {
            bind(view)
            return
        }
        // Values are rebound only when they changed; listeners are compared by presence only.
        if (showTip_Boolean != previouslyBoundModel.showTip_Boolean) {
            view.showTip(showTip_Boolean)
        }
        if ((scoreMessageClickListener_OnRatingBarChangeListener == null) !=
                        (previouslyBoundModel.scoreMessageClickListener_OnRatingBarChangeListener == null)) {
            view.binding.rbAmMessageRating.setOnRatingBarChangeListener(scoreMessageClickListener_OnRatingBarChangeListener
            )
        }
        if ((openOurAstrologers_OnClickListener == null) !=
                        (previouslyBoundModel.openOurAstrologers_OnClickListener == null)) {
            view.binding.ivAstrologerMessageAvatar.onClickWithDebounce(openOurAstrologers_OnClickListener
            )
        }
        if ((donationVisibleListener_Function1 == null) !=
                        (previouslyBoundModel.donationVisibleListener_Function1 == null)) {
            view.donationVisibleListener = donationVisibleListener_Function1
        }
        // List equality compares elements, so a new list with equal items skips setDonation. A
        // switch between null and a list still rebinds, passing null to setDonation.
        if (donation_List != previouslyBoundModel.donation_List) {
            view.setDonation(donation_List)
        }
        // Uses the message's own equals; on a change the message is rebound with !!, which is
        // non-null for any model that went through addTo.
        if (message_AstrologerMessage != previouslyBoundModel.message_AstrologerMessage) {
            view.setMessage(message_AstrologerMessage!!)
        }
        // The three visibility flags are rebound only when they flip, e.g. true to false sets
        // GONE, while true to true leaves the view alone.
        if (showSharing_Boolean != previouslyBoundModel.showSharing_Boolean) {
            view.binding.ivAmShareMessage.setVisibility(if (showSharing_Boolean) android.view.View.VISIBLE else android.view.View.GONE)
        }
        if ((donationClickListener_Function2 == null) !=
                        (previouslyBoundModel.donationClickListener_Function2 == null)) {
            view.donationClickListener = donationClickListener_Function2
        }
        if ((messageLanguageSwitched_Function2 == null) !=
                        (previouslyBoundModel.messageLanguageSwitched_Function2 == null)) {
            view.messageLanguageSwitched = messageLanguageSwitched_Function2
        }
        if ((buttonClickListener_Function1 == null) !=
                        (previouslyBoundModel.buttonClickListener_Function1 == null)) {
            view.buttonClickListener = buttonClickListener_Function1
        }
        if ((tipClickListener_Function0 == null) !=
                        (previouslyBoundModel.tipClickListener_Function0 == null)) {
            view.tipClickListener = tipClickListener_Function0
        }
        if (showRectificationButton_Boolean != previouslyBoundModel.showRectificationButton_Boolean) {
            view.binding.rectificationButton.setVisibility(if (showRectificationButton_Boolean) android.view.View.VISIBLE else android.view.View.GONE)
        }
        if (showChangeLanguage_Boolean != previouslyBoundModel.showChangeLanguage_Boolean) {
            view.binding.ivAmChangeLang.setVisibility(if (showChangeLanguage_Boolean) android.view.View.VISIBLE else android.view.View.GONE)
        }
        if ((shareClickListener_OnClickListener == null) !=
                        (previouslyBoundModel.shareClickListener_OnClickListener == null)) {
            view.binding.ivAmShareMessage.onClickWithDebounce(shareClickListener_OnClickListener)
        }
        if ((blurClickListener_Function0 == null) !=
                        (previouslyBoundModel.blurClickListener_Function0 == null)) {
            view.blurClickListener = blurClickListener_Function0
        }
        if ((messageLongClickListener_OnLongClickListener == null) !=
                        (previouslyBoundModel.messageLongClickListener_OnLongClickListener == null)) {
            view.messageLongClickListener(messageLongClickListener_OnLongClickListener)
        }
        if ((navToFormClickListener_OnClickListener == null) !=
                        (previouslyBoundModel.navToFormClickListener_OnClickListener == null)) {
            view.binding.rectificationButton.onClickWithDebounce(navToFormClickListener_OnClickListener)
        }
    }

    /**
     * Detaches every listener that bind gives to the view or its children, so a recycled view
     * cannot call back into this model's handlers. The message, donation list and visibility
     * states stay on the view until the next bind overwrites them.
     */
    override fun unbind(view: ChatAstrologerMessageView) {
        view.messageLanguageSwitched = null
        view.buttonClickListener = null
        view.donationClickListener = null
        view.blurClickListener = null
        view.tipClickListener = null
        view.donationVisibleListener = null
        view.binding.ivAstrologerMessageAvatar.onClickWithDebounce(null)
        view.binding.rectificationButton.onClickWithDebounce(null)
        view.binding.rbAmMessageRating.setOnRatingBarChangeListener(null)
        view.binding.ivAmShareMessage.onClickWithDebounce(null)
        view.messageLongClickListener(null)
    }

    /**
     * Sets the astrologer message; required before the model is added
     */
    public fun message(message: AstrologerMessage): ChatAstrologerMessageViewModel_ {
        // The bit is what addTo checks; setting the field alone, without this method, would still
        // make addTo throw.
        assignedAttributes_epoxyGeneratedModel.set(0)
        // Each setter calls onMutation before storing, so Epoxy can reject changes to a model that
        // was already added to a controller.
        onMutation()
        this.message_AstrologerMessage = message
        return this
    }

    /**
     * Unlike the View-listener setters further down, the boolean, list and function-typed setters
     * take non-null arguments, so once set those fields cannot be cleared back to null through
     * this API.
     */
    public fun showRectificationButton(showRectificationButton: Boolean):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.showRectificationButton_Boolean = showRectificationButton
        return this
    }

    /**
     * set whether to show tip
     */
    public fun showTip(showTip: Boolean): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.showTip_Boolean = showTip
        return this
    }

    /**
     * set whether to show sharing button
     */
    public fun showSharing(showSharing: Boolean): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.showSharing_Boolean = showSharing
        return this
    }

    /**
     * set whether to show change language button
     */
    public fun showChangeLanguage(showChangeLanguage: Boolean): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.showChangeLanguage_Boolean = showChangeLanguage
        return this
    }

    /**
     * Set the donation options
     */
    public fun donation(donation: List<DonationUiItem>): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.donation_List = donation
        return this
    }

    /**
     * Called to notify when user switched message language
     */
    public fun messageLanguageSwitched(messageLanguageSwitched: Function2<String, SupportedLang,
            Unit>): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.messageLanguageSwitched_Function2 = messageLanguageSwitched
        return this
    }

    /**
     * Called when user clicked on button
     */
    public fun buttonClickListener(buttonClickListener: Function1<ButtonConfig, Unit>):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.buttonClickListener_Function1 = buttonClickListener
        return this
    }

    /**
     * Stored as-is and given to the view in bind; only whether it is null affects equals, hashCode
     * and the two-argument bind.
     */
    public fun donationClickListener(donationClickListener: Function2<Int, String, Unit>):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.donationClickListener_Function2 = donationClickListener
        return this
    }

    public fun blurClickListener(blurClickListener: Function0<Unit>):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.blurClickListener_Function0 = blurClickListener
        return this
    }

    public fun tipClickListener(tipClickListener: Function0<Unit>):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.tipClickListener_Function0 = tipClickListener
        return this
    }

    public fun donationVisibleListener(donationVisibleListener: Function1<Int, Unit>):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.donationVisibleListener_Function1 = donationVisibleListener
        return this
    }

    /**
     * Accepts null, which bind then passes to onClickWithDebounce on the avatar, the same call
     * unbind uses to detach it.
     */
    public fun openOurAstrologers(openOurAstrologers: View.OnClickListener?):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.openOurAstrologers_OnClickListener = openOurAstrologers
        return this
    }

    public fun navToFormClickListener(navToFormClickListener: View.OnClickListener?):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.navToFormClickListener_OnClickListener = navToFormClickListener
        return this
    }

    /**
     * Attached straight to the rating bar with setOnRatingBarChangeListener, without the debounce
     * wrapper used for the click listeners.
     */
    public fun scoreMessageClickListener(scoreMessageClickListener:
            RatingBar.OnRatingBarChangeListener?): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.scoreMessageClickListener_OnRatingBarChangeListener = scoreMessageClickListener
        return this
    }

    public fun shareClickListener(shareClickListener: View.OnClickListener?):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.shareClickListener_OnClickListener = shareClickListener
        return this
    }

    /**
     * Passed through the view's messageLongClickListener method rather than to a binding child
     * directly.
     */
    public fun messageLongClickListener(messageLongClickListener: View.OnLongClickListener?):
            ChatAstrologerMessageViewModel_ {
        onMutation()
        this.messageLongClickListener_OnLongClickListener = messageLongClickListener
        return this
    }

    /**
     * Overloads the Epoxy callback below; this one only stores the listener, and the override
     * invokes it.
     */
    public fun onVisibilityStateChanged(listener:
            OnModelVisibilityStateChangedListener<ChatAstrologerMessageViewModel_,
            ChatAstrologerMessageView>?): ChatAstrologerMessageViewModel_ {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * super runs first, then the stored listener, if any, is called with the model, the view and
     * the state, in that order, unlike the order of this method's own parameters.
     */
    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: ChatAstrologerMessageView
    ) {
        super.onVisibilityStateChanged(visibilityState, view)
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(
                    this, view, visibilityState)
        }
    }

    /**
     * Only forwards to super; no listener in this model receives the percentage or pixel
     * visibility values.
     */
    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ChatAstrologerMessageView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, view)
    }


    /**
     * Epoxy's diffing uses this to decide whether a rebind is needed. Data fields compare by value
     * and every listener only by null versus non-null, so two models that differ only in which
     * lambda they hold are equal and the view keeps its existing handlers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChatAstrologerMessageViewModel_) {
            return false
        }
        // super.equals covers the state held by EpoxyModel itself, such as the id, before this
        // model's own fields are checked.
        if (!super.equals(other)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                        (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if (message_AstrologerMessage != other.message_AstrologerMessage) {
            return false
        }
        if (showRectificationButton_Boolean != other.showRectificationButton_Boolean) {
            return false
        }
        if (showTip_Boolean != other.showTip_Boolean) {
            return false
        }
        if (showSharing_Boolean != other.showSharing_Boolean) {
            return false
        }
        if (showChangeLanguage_Boolean != other.showChangeLanguage_Boolean) {
            return false
        }
        if (donation_List != other.donation_List) {
            return false
        }
        if ((messageLanguageSwitched_Function2 == null) !=
                        (other.messageLanguageSwitched_Function2 == null)) {
            return false
        }
        if ((buttonClickListener_Function1 == null) !=
                        (other.buttonClickListener_Function1 == null)) {
            return false
        }
        if ((donationClickListener_Function2 == null) !=
                        (other.donationClickListener_Function2 == null)) {
            return false
        }
        if ((blurClickListener_Function0 == null) != (other.blurClickListener_Function0 == null)) {
            return false
        }
        if ((tipClickListener_Function0 == null) != (other.tipClickListener_Function0 == null)) {
            return false
        }
        if ((donationVisibleListener_Function1 == null) !=
                        (other.donationVisibleListener_Function1 == null)) {
            return false
        }
        if ((openOurAstrologers_OnClickListener == null) !=
                        (other.openOurAstrologers_OnClickListener == null)) {
            return false
        }
        if ((navToFormClickListener_OnClickListener == null) !=
                        (other.navToFormClickListener_OnClickListener == null)) {
            return false
        }
        if ((scoreMessageClickListener_OnRatingBarChangeListener == null) !=
                        (other.scoreMessageClickListener_OnRatingBarChangeListener == null)) {
            return false
        }
        if ((shareClickListener_OnClickListener == null) !=
                        (other.shareClickListener_OnClickListener == null)) {
            return false
        }
        if ((messageLongClickListener_OnLongClickListener == null) !=
                        (other.messageLongClickListener_OnLongClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Hashes the same fields as equals in the same way, with listeners contributing 1 or 0, so
     * equal models always get equal hashes. The first two multipliers are 31 cubed and 31 squared;
     * with super.hashCode() = 2 and a visibility listener present, result becomes 29791 * 2 + 1 =
     * 59583, which is then multiplied by 961 before the message hash is added.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 29791 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel !=
                null) 1 else 0
        // A null message adds 0, but a model that passed addTo always has one here.
        result = 961 * result + if (message_AstrologerMessage != null) message_AstrologerMessage.hashCode() else 0
        result = 31 * result + if (showRectificationButton_Boolean) 1 else 0
        result = 31 * result + if (showTip_Boolean) 1 else 0
        result = 31 * result + if (showSharing_Boolean) 1 else 0
        result = 31 * result + if (showChangeLanguage_Boolean) 1 else 0
        // List.hashCode combines the element hashes, matching the element-wise comparison in
        // equals.
        result = 31 * result + if (donation_List != null) donation_List.hashCode() else 0
        result = 31 * result + if (messageLanguageSwitched_Function2 != null) 1 else 0
        result = 31 * result + if (buttonClickListener_Function1 != null) 1 else 0
        result = 31 * result + if (donationClickListener_Function2 != null) 1 else 0
        result = 31 * result + if (blurClickListener_Function0 != null) 1 else 0
        result = 31 * result + if (tipClickListener_Function0 != null) 1 else 0
        result = 31 * result + if (donationVisibleListener_Function1 != null) 1 else 0
        result = 31 * result + if (openOurAstrologers_OnClickListener != null) 1 else 0
        result = 31 * result + if (navToFormClickListener_OnClickListener != null) 1 else 0
        result = 31 * result + if (scoreMessageClickListener_OnRatingBarChangeListener != null) 1 else 0
        result = 31 * result + if (shareClickListener_OnClickListener != null) 1 else 0
        result = 31 * result + if (messageLongClickListener_OnLongClickListener != null) 1 else 0
        return result
    }

    /**
     * Lists the data fields and the View and RatingBar listeners, followed by super.toString();
     * the function-typed listeners and the visibility listener are not printed.
     */
    override fun toString(): String {
        return "ChatAstrologerMessageViewModel_{" +
                "message_AstrologerMessage=" + message_AstrologerMessage +
                ", showRectificationButton_Boolean=" + showRectificationButton_Boolean +
                ", showTip_Boolean=" + showTip_Boolean +
                ", showSharing_Boolean=" + showSharing_Boolean +
                ", showChangeLanguage_Boolean=" + showChangeLanguage_Boolean +
                ", donation_List=" + donation_List +
                ", openOurAstrologers_OnClickListener=" + openOurAstrologers_OnClickListener +
                ", navToFormClickListener_OnClickListener=" + navToFormClickListener_OnClickListener +
                ", scoreMessageClickListener_OnRatingBarChangeListener=" +
                scoreMessageClickListener_OnRatingBarChangeListener +
                ", shareClickListener_OnClickListener=" + shareClickListener_OnClickListener +
                ", messageLongClickListener_OnLongClickListener=" + messageLongClickListener_OnLongClickListener +
                "}" +
                super.toString()
    }
}
