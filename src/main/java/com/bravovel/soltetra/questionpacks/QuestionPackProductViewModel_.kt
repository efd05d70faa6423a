/*
 * Epoxy model that shows one QuestionPackUiItem and its buy click listener in a
 * QuestionPackProductView built in code rather than from a layout. The builder-style setters call
 * onMutation before writing, and the questionPackProduct setter also marks bit 0 of a BitSet,
 * which addTo checks so the required item is known to be present before any bind. When a view is
 * reused, bind with a previous model redoes only the parts that differ. Listeners are compared
 * only as null or non-null there, in equals and in hashCode. Hooks before and after bind check
 * that the model was not changed once added.
 */
package com.bravovel.soltetra.questionpacks

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.EpoxyViewHolder
import com.bravovel.soltetra.coreui.onClickWithDebounce
import java.util.BitSet

class QuestionPackProductViewModel_ : EpoxyModel<QuestionPackProductView>(), GeneratedModel<QuestionPackProductView> {

    /**
     * Bit 0 is set by questionPackProduct() and read by addTo.
     */
    val assignedAttributes_epoxyGeneratedModel: BitSet = BitSet(2)

    var questionPackProduct_QuestionPackUiItem: QuestionPackUiItem? = null

    var buyClickListener_OnClickListener: View.OnClickListener? = null

    var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<QuestionPackProductViewModel_, QuestionPackProductView>? = null

    /**
     * The required-value check runs after the model is added, so a missing item fails when the
     * controller builds models rather than later at the !! in bind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for questionPackProduct")
        }
    }

    override fun bind(holder: QuestionPackProductView) {
        holder.binding.tvBuyQuestionPackProduct.onClickWithDebounce(buyClickListener_OnClickListener)

        // The !! relies on addTo having confirmed the item was set.
        holder.questionPackProduct(questionPackProduct_QuestionPackUiItem!!)
    }

    /**
     * Diff bind used when a view is reused. If the previous model is another type, everything is
     * applied as in a full bind.
     */
    override fun bind(holder: QuestionPackProductView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is QuestionPackProductViewModel_) {
            holder.binding.tvBuyQuestionPackProduct.onClickWithDebounce(buyClickListener_OnClickListener)
            holder.questionPackProduct(questionPackProduct_QuestionPackUiItem!!)
            return
        }
        val that: QuestionPackProductViewModel_ = previouslyBoundModel

        // Only a change between null and non-null re-applies the listener. Replacing listener A
        // with a non-null B leaves A on the view.
        if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
            holder.binding.tvBuyQuestionPackProduct.onClickWithDebounce(buyClickListener_OnClickListener)
        }
        // Data class equality on QuestionPackUiItem, so a change in priceToDisplay or in the
        // wrapped pack both trigger a rebind.
        if (questionPackProduct_QuestionPackUiItem != that.questionPackProduct_QuestionPackUiItem) {
            holder.questionPackProduct(questionPackProduct_QuestionPackUiItem!!)
        }
    }

    /**
     * Clears the click handler so a recycled view does not keep this model's listener.
     */
    override fun unbind(holder: QuestionPackProductView) {
        holder.binding.tvBuyQuestionPackProduct.onClickWithDebounce(null)
    }

    override fun buildView(parent: ViewGroup): QuestionPackProductView {
        val view = QuestionPackProductView(parent.context)
        // Fills the parent's width and takes its own content height.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Returning the full span count makes each product occupy a whole row in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    /**
     * Catches setter calls made after the model was added to the controller and before binding.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: QuestionPackProductView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)

    }

    override fun handlePostBind(view: QuestionPackProductView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: QuestionPackProductView) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, view, visibilityState)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: QuestionPackProductView) {
    }

    /**
     * Listeners count only by presence, so two models differing only in which non-null listener
     * they hold are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is QuestionPackProductViewModel_) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }


        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if (questionPackProduct_QuestionPackUiItem != other.questionPackProduct_QuestionPackUiItem) {
            return false
        }
        if ((buyClickListener_OnClickListener == null) != (other.buyClickListener_OnClickListener == null)) {
            return false
        }

        return true
    }

    /**
     * Mirrors equals: each listener contributes 1 or 0 for presence, and only the item contributes
     * its real hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()

        // Unused listener slots contribute zero, hence the larger multipliers
        result = 29791 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 961 * result + (if (questionPackProduct_QuestionPackUiItem != null) questionPackProduct_QuestionPackUiItem.hashCode() else 0)
        result = 31 * result + (if (buyClickListener_OnClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QuestionPackProductViewModel_{" +
                "questionPackProduct_QuestionPackUiItem=" + questionPackProduct_QuestionPackUiItem +
                ", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener +
                "}" +
                super.toString()
    }

    override fun getDefaultLayout(): Int {
        // buildView constructs the view directly, so no layout resource exists to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Marks the attribute as set before storing it. onMutation runs before the write, so a change
     * after adding is detected.
     */
    fun questionPackProduct(questionPackProduct: QuestionPackUiItem): QuestionPackProductViewModel_ {
        assignedAttributes_epoxyGeneratedModel.set(0)
        onMutation()
        this.questionPackProduct_QuestionPackUiItem = questionPackProduct
        return this
    }

    fun buyClickListener(buyClickListener: View.OnClickListener?): QuestionPackProductViewModel_ {
        onMutation()
        this.buyClickListener_OnClickListener = buyClickListener
        return this
    }

    /**
     * Stored listener is invoked from onVisibilityStateChanged(Int, view) with this model and the
     * view.
     */
    fun onVisibilityStateChanged(onVisibilityStateChanged: OnModelVisibilityStateChangedListener<QuestionPackProductViewModel_, QuestionPackProductView>?): QuestionPackProductViewModel_ {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged
        return this
    }

    override fun id(id: Long): EpoxyModel<QuestionPackProductView> {
        super.id(id)
        return this
    }
}
