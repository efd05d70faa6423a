/*
 * Wraps a BirthChartView as an Epoxy model: chained setters record a reading, a share listener, a
 * favorite callback and a visibility listener, and bind pushes them onto the view. A reading must
 * be set before the model is added to a controller, and the model is checked for changes between
 * being added and being bound. The diff bind, equals and hashCode all compare listeners only by
 * whether they are null and the reading by equals, so the three agree with one another.
 */
package com.bravovel.soltetra.birthchart

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.bravovel.soltetra.coreui.onClickWithDebounce
import java.util.BitSet

public class BirthChartViewModel_ : EpoxyModel<BirthChartView>(), GeneratedModel<BirthChartView> {
    /**
     * Bit 0 records that readingData was called and addTo checks it; no other bit is set in this
     * class.
     */
    public val assignedAttributes_epoxyGeneratedModel: BitSet = BitSet(3)

    public var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
            OnModelVisibilityStateChangedListener<BirthChartViewModel_, BirthChartView>? = null

    public var readingData_BirthChartReading: BirthChartReading? = null

    public fun favoriteButtonPressed(favoriteButtonPressed: ((BirthChartReading) -> Unit)?):
            BirthChartViewModel_ {
        // Each setter calls onMutation before writing, so EpoxyModel sees every change, and
        // returns this for chaining.
        onMutation()
        favoriteButtonPressed_Function1 = favoriteButtonPressed
        return this
    }

    public var favoriteButtonPressed_Function1: ((BirthChartReading) -> Unit)? = null

    public fun onShareClickListener(onShareClickListener: View.OnClickListener?):
            BirthChartViewModel_ {
        onMutation()
        onShareClickListener_OnClickListener = onShareClickListener
        return this
    }

    public var onShareClickListener_OnClickListener: View.OnClickListener? = null

    /**
     * A missing reading is reported here, when the model joins the controller, rather than later
     * at bind where the !! would fail.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for setReadingData")
        }
    }

    override fun buildView(parent: ViewGroup): View {
        // The view is created in code, so no layout resource is needed; width fills the parent and
        // height follows the card content.
        val view = BirthChartView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BirthChartView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BirthChartView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Full bind applies every field; the reading is non-null here because addTo rejects models
     * without it.
     */
    override fun bind(view: BirthChartView) {
        super.bind(view)
        view.binding.ivShare.onClickWithDebounce(onShareClickListener_OnClickListener)
        view.favoriteButtonPressed = favoriteButtonPressed_Function1
        view.setReadingData(readingData_BirthChartReading!!)
    }

    /**
     * Used when the previous model bound to this view is available, so only fields that differ are
     * applied again.
     */
    override fun bind(view: BirthChartView, previousModel: EpoxyModel<*>) {
        // A model of another class offers nothing to compare, so everything is applied as in the
        // full bind.
        if (previousModel !is BirthChartViewModel_) {
            view.binding.ivShare.onClickWithDebounce(onShareClickListener_OnClickListener)
            view.favoriteButtonPressed = favoriteButtonPressed_Function1
            view.setReadingData(readingData_BirthChartReading!!)
            return
        }
        // A listener counts as changed only when it switches between null and non-null, the same
        // test equals uses, so two different non-null listeners count as unchanged.
        if ((onShareClickListener_OnClickListener == null) !=
            (previousModel.onShareClickListener_OnClickListener == null)) {
            view.binding.ivShare.onClickWithDebounce(onShareClickListener_OnClickListener)
        }
        if ((favoriteButtonPressed_Function1 == null) !=
            (previousModel.favoriteButtonPressed_Function1 == null)) {
            view.favoriteButtonPressed = favoriteButtonPressed_Function1
        }
        // The reading is applied again only when it is not equal to the previous one; an equal
        // reading leaves the view as it is.
        if (if (readingData_BirthChartReading != null) {
                readingData_BirthChartReading != previousModel.readingData_BirthChartReading
            } else previousModel.readingData_BirthChartReading != null) {
            view.setReadingData(readingData_BirthChartReading!!)
        }
    }

    /**
     * The like button keeps its click listener, but with favoriteButtonPressed cleared a click
     * invokes nothing until the next bind.
     */
    override fun unbind(view: BirthChartView) {
        super.unbind(view)
        view.favoriteButtonPressed = null
        view.binding.ivShare.onClickWithDebounce(null)
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: BirthChartView
    ) {
        // The model's own listener is told first, then the base class.
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(
            this, view, visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: BirthChartView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
            visibleWidth, view)
    }

    /**
     * Returning spanCount makes the card fill every column whenever a span-based layout manager
     * asks; e.g. spanCount 2 gives 2.
     */
    override fun getSpanSize(
        spanCount: Int,
        position: Int,
        itemCount: Int
    ): Int = spanCount

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.")

    /**
     * A fixed view type, as there is no layout resource to derive one from.
     */
    override fun getViewType(): Int = 0

    public fun readingData(readingData: BirthChartReading): BirthChartViewModel_ {
        assignedAttributes_epoxyGeneratedModel.set(0)
        onMutation()
        this.readingData_BirthChartReading = readingData
        return this
    }

    public override fun id(id: Long): BirthChartViewModel_ {
        super.id(id)
        return this
    }

    public fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<BirthChartViewModel_, BirthChartView>?):
            BirthChartViewModel_ {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun toString(): String {
        // Only the reading and the share listener appear in the text; the favorite callback and
        // the visibility listener are left out.
        return "BirthChartViewModel_{readingData_BirthChartReading=${readingData_BirthChartReading}," +
                " onShareClickListener_OnClickListener=${onShareClickListener_OnClickListener}" +
                "}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BirthChartViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if (readingData_BirthChartReading != null) {
            if (readingData_BirthChartReading != other.readingData_BirthChartReading) {
                return false
            }
        } else if (other.readingData_BirthChartReading != null) {
            return false
        }
        if ((favoriteButtonPressed_Function1 == null) !=
                (other.favoriteButtonPressed_Function1 == null)) {
            return false
        }
        if ((onShareClickListener_OnClickListener == null) !=
                (other.onShareClickListener_OnClickListener == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Worked case with no listeners and no reading: every added term is 0, so the result is h
        // × 29791 × 961 × 31 × 31, where h is super.hashCode().
        var result = super.hashCode()
        // 29791 = 31^3, 961 = 31^2
        result = 29791 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 961 * result + (if (readingData_BirthChartReading != null)
                readingData_BirthChartReading.hashCode() else 0)
        result = 31 * result + (if (favoriteButtonPressed_Function1 != null) 1 else 0)
        result = 31 * result + (if (onShareClickListener_OnClickListener != null) 1 else 0)
        return result
    }
}
