/*
 * An Epoxy model that builds a RectificationProductView in code, fills it from a required
 * RectificationProduct and attaches a debounced buy click listener. Callers set it up through
 * chained setters, and each setter calls onMutation before it stores its field. addTo then rejects
 * a model whose product was never set. When the previous bound model is the same class, bind
 * refreshes only what changed. Listeners count only as present or absent in that diff and in
 * equals and hashCode, so swapping one non-null listener for another is not seen as a change.
 */
package com.bravovel.soltetra.rectification

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.bravovel.soltetra.coreui.onClickWithDebounce
import java.util.BitSet

class RectificationProductViewModel_ : EpoxyModel<RectificationProductView>(),
    GeneratedModel<RectificationProductView> {

    // Bit 0 is set once rectificationProduct has been assigned.
    @JvmField
    val assignedAttributes_epoxyGeneratedModel = BitSet(2)

    @JvmField
    var rectificationProduct_RectificationProduct: RectificationProduct? = null

    @JvmField
    var buyClickListener_OnClickListener: View.OnClickListener? = null

    @JvmField
    var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
        OnModelVisibilityStateChangedListener<RectificationProductViewModel_, RectificationProductView>? =
        null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        // This check runs after the model is registered with the controller. A missing product
        // fails here with a clear message instead of at the !! in bind.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for rectificationProduct")
        }
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        boundObject: RectificationProductView,
        position: Int
    ) {
        // Epoxy compares the model's state with the state it recorded when the model was added, so
        // a setter called after addTo is reported here.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(
        boundObject: RectificationProductView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: RectificationProductView
    ) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(
            this,
            view,
            visibilityState
        )
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: RectificationProductView
    ) {
        // No visibility-changed listener is supported by this model.
    }

    override fun bind(view: RectificationProductView) {
        // The !! depends on addTo having already required bit 0, meaning rectificationProduct was
        // set.
        view.rectificationProduct(rectificationProduct_RectificationProduct!!)
        view.binding.buyRectificationProduct.onClickWithDebounce(buyClickListener_OnClickListener)
    }

    override fun bind(
        view: RectificationProductView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        // A model of another type gives nothing to diff against, so every field is bound in full.
        if (previouslyBoundModel !is RectificationProductViewModel_) {
            view.rectificationProduct(rectificationProduct_RectificationProduct!!)
            view.binding.buyRectificationProduct.onClickWithDebounce(buyClickListener_OnClickListener)
            return
        }
        val that = previouslyBoundModel
        // The product is compared with equals, and the view is rebound only when the value
        // differs.
        if (rectificationProduct_RectificationProduct != that.rectificationProduct_RectificationProduct) {
            view.rectificationProduct(rectificationProduct_RectificationProduct!!)
        }
        // Only a change between null and non-null rebinds the button, so a new non-null listener
        // that replaces an old one is not applied here.
        if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
            view.binding.buyRectificationProduct.onClickWithDebounce(buyClickListener_OnClickListener)
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = RectificationProductView(parent.context)
        // The row fills the parent's width and is as tall as its content.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    public override fun getDefaultLayout(): Int {
        // buildView creates the view directly, so no layout resource id exists to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes each row take the whole width of a grid.
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): RectificationProductViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): RectificationProductViewModel_ {
        super.id(*ids)
        return this
    }

    fun rectificationProduct(rectificationProduct: RectificationProduct): RectificationProductViewModel_ {
        // This sets the flag that addTo checks for the required product.
        assignedAttributes_epoxyGeneratedModel.set(0)
        onMutation()
        this.rectificationProduct_RectificationProduct = rectificationProduct
        return this
    }

    fun buyClickListener(buyClickListener: View.OnClickListener?): RectificationProductViewModel_ {
        onMutation()
        this.buyClickListener_OnClickListener = buyClickListener
        return this
    }

    /**
     * Sets the listener that is notified when the visibility state of the model's view changes.
     */
    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<RectificationProductViewModel_, RectificationProductView>?
    ): RectificationProductViewModel_ {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun unbind(view: RectificationProductView) {
        // Passing null takes the listener off the button before the view is recycled.
        view.binding.buyRectificationProduct.onClickWithDebounce(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RectificationProductViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        // As in bind, listeners are compared only by presence, which keeps equals in line with
        // hashCode.
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
            (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        ) {
            return false
        }
        if (rectificationProduct_RectificationProduct != other.rectificationProduct_RectificationProduct) {
            return false
        }
        if ((buyClickListener_OnClickListener == null) != (other.buyClickListener_OnClickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The multipliers are 31³, 31² and 31. With super hash h, no visibility listener, product
        // hash p and a buy listener set, the result is 31·(961·(29791·h + 0) + p) + 1.
        result =
            29791 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 961 * result + (rectificationProduct_RectificationProduct?.hashCode() ?: 0)
        result = 31 * result + (if (buyClickListener_OnClickListener == null) 0 else 1)
        return result
    }

    override fun toString(): String {
        // The visibility listener is left out of this text.
        return "RectificationProductViewModel_{" +
            "rectificationProduct_RectificationProduct=" + rectificationProduct_RectificationProduct +
            ", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener +
            "}" + super.toString()
    }
}
