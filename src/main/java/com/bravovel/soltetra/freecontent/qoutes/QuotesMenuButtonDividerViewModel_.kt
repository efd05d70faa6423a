/*
 * Epoxy model for the menu divider. buildView creates a QuotesMenuButtonDividerView, inflates the
 * divider layout into it and makes it fill the parent's width. The model holds no attributes of
 * its own, so binding does no more than the base calls and state checks. Its equality and hash
 * depend only on the base model.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bravovel.soltetra.databinding.ItemQuotesButtonDividerBinding

class QuotesMenuButtonDividerViewModel_ : EpoxyModel<QuotesMenuButtonDividerView>(), GeneratedModel<QuotesMenuButtonDividerView> {

    override fun getViewType(): Int = 0

    /**
     * Takes every column of a grid, so the divider fills a whole row; with 4 total spans it
     * returns 4.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount;
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Overridden only to return this model type, so the call can be chained.
     */
    override fun id(id: Long): QuotesMenuButtonDividerViewModel_ {
        super.id(id)
        return this
    }

    override fun buildView(parent: ViewGroup): QuotesMenuButtonDividerView {
        val view = QuotesMenuButtonDividerView(parent.context, null, 0)
        // The inflater comes from the new view's context, so the inflated root shares the
        // container's context.
        val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view.addView(ItemQuotesButtonDividerBinding.inflate(inflater, view, false).root)
        // Width matches the parent and height wraps the content; margin params leave room for
        // margins.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: QuotesMenuButtonDividerView, position: Int) {
        // Fails if the model's state differs from its state when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun unbind(`object`: QuotesMenuButtonDividerView) {
        super.unbind(`object`)
    }

    override fun bind(`object`: QuotesMenuButtonDividerView) {
        super.bind(`object`)
    }


    override fun handlePostBind(`object`: QuotesMenuButtonDividerView, position: Int) {
        // Repeats the state check after binding to catch changes made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Skips diffing against the previous model, because no attribute could differ.
     */
    override fun bind(`object`: QuotesMenuButtonDividerView, previous: EpoxyModel<*>) {
        // The model has no attributes, so there is nothing to rebind
    }


    override fun onVisibilityStateChanged(visibilityState: Int, view: QuotesMenuButtonDividerView) {
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: QuotesMenuButtonDividerView) {
    }

    /**
     * No layout resource exists, because buildView creates the view in code, so asking for one
     * throws.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun toString(): String {
        return "QuotesMenuButtonDividerViewModel_{}" + super.toString()
    }

    /**
     * Adds no field comparisons beyond the base model, since this model has no fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is QuotesMenuButtonDividerViewModel_) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }


        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Scales the base hash by a constant and mixes in no fields of its own.
        result = 923521 * result
        return result
    }
}
