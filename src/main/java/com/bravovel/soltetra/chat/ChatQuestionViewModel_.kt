/*
 * Describes one user question row in an Epoxy list, holding the question, an info-icon flag and
 * three listeners, and copies them onto a ChatQuestionView built in code. Each setter calls
 * onMutation before storing its value. addTo then requires that message was set, and bind pushes
 * every value onto the view, while the diffing bind reapplies only what changed since the previous
 * model. equals and hashCode treat listeners only as present or absent, so change detection
 * ignores a swap between two non-null listeners. unbind removes all three listeners, so a recycled
 * view keeps none of them.
 */
package com.bravovel.soltetra.chat

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bravovel.soltetra.coreui.onClickWithDebounce
import java.util.BitSet

class ChatQuestionViewModel_ : EpoxyModel<ChatQuestionView>(), GeneratedModel<ChatQuestionView> {

    /**
     * Tracks which attributes were set through their setters. Only bit 0, set by message, is ever
     * set or read here, and addTo fails without it.
     */
    val assignedAttributes_epoxyGeneratedModel = BitSet(5)
    var message_Question: Question? = null
    var showInfoIcon_Boolean: Boolean = false
    var messageClickListener_OnClickListener: View.OnClickListener? = null
    var messageLongClickListener_OnLongClickListener: View.OnLongClickListener? = null
    var infoClickListener_OnClickListener: View.OnClickListener? = null

    /**
     * super.addTo and the debug validation run first, then the check. A model without a message
     * therefore throws IllegalStateException when the controller adds it, rather than failing
     * later at bind on a null.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for setMessage")
        }
    }

    /**
     * Full bind order is click listener, info icon visibility, message content, long-click
     * listener, then info click listener. The !! on message_Question holds only because addTo
     * rejected models without a message.
     */
    override fun bind(holder: ChatQuestionView) {
        super.bind(holder)

        holder.messageClickListener(messageClickListener_OnClickListener)

        holder.binding.ivInfo.setVisibility(
            if (showInfoIcon_Boolean) android.view.View.VISIBLE else android.view.View.GONE
        )
        holder.setMessage(message_Question!!)
        holder.messageLongClickListener(messageLongClickListener_OnLongClickListener)
        holder.binding.ivInfo.onClickWithDebounce(infoClickListener_OnClickListener)
    }

    /**
     * Called with the model that was previously bound to this view; a model of another class falls
     * back to the full bind. Otherwise each field is reapplied only if it differs. The question is
     * compared with equals and the flag by value. A listener is reapplied only when it changes
     * between null and non-null, matching equals, so a new non-null listener that replaces an old
     * one is not set on the view.
     */
    override fun bind(holder: ChatQuestionView, previousModel: EpoxyModel<*>) {
        if (previousModel !is ChatQuestionViewModel_) {
            bind(holder)
            return
        }
        if ((messageClickListener_OnClickListener == null) != (previousModel.messageClickListener_OnClickListener == null)) {
            holder.messageClickListener(messageClickListener_OnClickListener)
        }
        if (showInfoIcon_Boolean != previousModel.showInfoIcon_Boolean) {
            holder.binding.ivInfo.setVisibility(
                if (showInfoIcon_Boolean) android.view.View.VISIBLE else android.view.View.GONE
            )
        }
        if (message_Question != previousModel.message_Question) {
            holder.setMessage(message_Question!!)
        }
        if ((messageLongClickListener_OnLongClickListener == null) != (previousModel.messageLongClickListener_OnLongClickListener == null)) {
            holder.messageLongClickListener(messageLongClickListener_OnLongClickListener)
        }
        if ((infoClickListener_OnClickListener == null) != (previousModel.infoClickListener_OnClickListener == null)) {
            holder.binding.ivInfo.onClickWithDebounce(infoClickListener_OnClickListener)
        }
    }

    /**
     * Passes null to every listener setter so a view reused for another row cannot fire this
     * model's callbacks. Text, visibility and the message stay as they are until the next bind.
     */
    override fun unbind(holder: ChatQuestionView) {
        super.unbind(holder)
        holder.messageClickListener(null)
        holder.messageLongClickListener(null)
        holder.binding.ivInfo.onClickWithDebounce(null)
    }

    /**
     * Each view fills the parent's width and wraps its height.
     */
    override fun buildView(parent: ViewGroup): ChatQuestionView {
        val view = ChatQuestionView(parent.context)
        view.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Views come only from buildView, so there is no layout resource to return.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returns every span, so in a grid the row always takes the full width; for example, with 4
     * spans it takes all 4.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Every instance reports view type 0, so RecyclerView treats them all as one type when
     * recycling.
     */
    public override fun getViewType(): Int {
        return 0
    }

    /**
     * Compares the model with its state at the time it was added. Together with onMutation in
     * every setter, this catches a change made after adding, whether before or during bind.
     */
    override fun handlePreBind(
        holder: EpoxyViewHolder,
        objectToBind: ChatQuestionView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    override fun handlePostBind(view: ChatQuestionView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * super.equals must hold first. Then the question is compared with its own equals and the flag
     * by value, while listeners count only as null or not. Two models with different non-null
     * click listeners are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatQuestionViewModel_) return false
        if (!super.equals(other)) return false

        if (message_Question != other.message_Question) return false
        if (showInfoIcon_Boolean != other.showInfoIcon_Boolean) return false
        if ((messageClickListener_OnClickListener == null) != (other.messageClickListener_OnClickListener == null)) {
            return false
        }

        if ((messageLongClickListener_OnLongClickListener == null) != (other.messageLongClickListener_OnLongClickListener == null)) {
            return false
        }
        if ((infoClickListener_OnClickListener == null) != (other.infoClickListener_OnClickListener == null)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // Worked example: with super.hashCode() 0, no message and only showInfoIcon true, the
        // result runs 0, 1, 31, 961, 29791. Larger values wrap on Int overflow.
        result += message_Question?.hashCode() ?: 0
        result = 31 * result + (if (showInfoIcon_Boolean) 1 else 0)
        // Each listener adds only 0 or 1 depending on whether it is present, matching equals, so
        // equal models hash the same.
        result = 31 * result + (if (messageClickListener_OnClickListener != null) 1 else 0)
        result = 31 * result + (if (messageLongClickListener_OnLongClickListener != null) 1 else 0)
        result = 31 * result + (if (infoClickListener_OnClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChatQuestionViewModel_{" +
                "message_Question=" + message_Question +
                ", showInfoIcon_Boolean=" + showInfoIcon_Boolean +
                ", messageClickListener_OnClickListener=" + messageClickListener_OnClickListener +
                ", messageLongClickListener_OnLongClickListener=" + messageLongClickListener_OnLongClickListener +
                ", infoClickListener_OnClickListener=" + infoClickListener_OnClickListener +
                "}" + super.toString()
    }

    /**
     * Both visibility hooks only forward to EpoxyModel and add no behavior.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: ChatQuestionView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: ChatQuestionView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun id(id: Long): ChatQuestionViewModel_ {
        super.id(id)
        return this
    }

    /**
     * The only setter that marks a bit, and that bit is the one addTo checks. As in every setter
     * here, onMutation runs before the field is written.
     */
    fun message(message: Question): ChatQuestionViewModel_ {
        assignedAttributes_epoxyGeneratedModel.set(0)
        onMutation()
        this.message_Question = message
        return this
    }

    /**
     * Has no tracking bit, so it may stay at its default false, which bind turns into GONE for
     * ivInfo.
     */
    fun showInfoIcon(showInfoIcon: Boolean): ChatQuestionViewModel_ {
        onMutation()
        this.showInfoIcon_Boolean = showInfoIcon
        return this
    }

    fun messageClickListener(messageClickListener: View.OnClickListener?): ChatQuestionViewModel_ {
        onMutation()
        this.messageClickListener_OnClickListener = messageClickListener
        return this
    }

    fun messageLongClickListener(messageLongClickListener: View.OnLongClickListener?): ChatQuestionViewModel_ {
        onMutation()
        this.messageLongClickListener_OnLongClickListener = messageLongClickListener
        return this
    }

    /**
     * This listener goes only on ivInfo, which the view's messageClickListener does not cover.
     * Taps on the info icon reach this listener and not the message listener.
     */
    fun infoClickListener(infoClickListener: View.OnClickListener?): ChatQuestionViewModel_ {
        onMutation()
        this.infoClickListener_OnClickListener = infoClickListener
        return this
    }
}
