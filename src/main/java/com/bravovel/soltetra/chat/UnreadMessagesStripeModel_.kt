package com.bravovel.soltetra.chat

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

/**
 * Epoxy model of the unread-messages stripe: a ComposeView showing UnreadMessagesStripeView. It
 * has no attributes, so every bind draws the same stripe.
 */
class UnreadMessagesStripeModel_ : EpoxyModel<ComposeView>(), GeneratedModel<ComposeView> {

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: ComposeView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(`object`: ComposeView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun buildView(parent: ViewGroup): ComposeView {
        val view = ComposeView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setContent(lambda_2)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int = 0

    override fun id(key: CharSequence?): UnreadMessagesStripeModel_ {
        super.id(key)
        return this
    }

    override fun equals(other: Any?): Boolean = other is UnreadMessagesStripeModel_ && super.equals(other)

    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String = "UnreadMessagesStripeModel_{}" + super.toString()
}
