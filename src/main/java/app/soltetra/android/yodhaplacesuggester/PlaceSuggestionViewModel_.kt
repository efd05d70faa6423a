/*
 * An Epoxy model that binds a PlaceSuggestionView from three attributes: a required Suggestion, an
 * enabled flag and an optional click listener. Setters record the value and call onMutation; addTo
 * then checks that the suggestion was given. On bind the view receives all three, while binding
 * against a previous model of this type pushes only the attributes that differ. equals and
 * hashCode use the same rules as that diff, so the listener counts only by whether it is present.
 */
package app.soltetra.android.yodhaplacesuggester

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bravovel.soltetra.R
import java.util.BitSet

class PlaceSuggestionViewModel_ : EpoxyModel<PlaceSuggestionView>(),
    GeneratedModel<PlaceSuggestionView> {
    /**
     * Bit 0 marks that suggestionData was called; bits 1 and 2 are never set here.
     */
    @JvmField
    val assignedAttributes_epoxyGeneratedModel = BitSet(3)

    @JvmField
    var suggestionData_Suggestion: Suggestion? = null

    @JvmField
    var enableData_Boolean: Boolean = false

    @JvmField
    var suggestionClickListener_OnClickListener:
            WrappedEpoxyModelClickListener<*, *>? =
        null

    /**
     * Fails as soon as the model is added without a suggestion, so the bind methods can rely on
     * the field being non-null.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for setSuggestionData")
        }
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        `object`: PlaceSuggestionView,
        position: Int,
    ) {
        // Catches setter calls made after the model was added, which would make the diff against
        // this model unreliable.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }


    override fun handlePostBind(
        `object`: PlaceSuggestionView,
        position: Int,
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(`object`: PlaceSuggestionView) {
        super.bind(`object`)
        // The non-null assertion holds because addTo rejects models without a suggestion.
        `object`.setSuggestionData(suggestionData_Suggestion!!)
        `object`.suggestionClickListener(suggestionClickListener_OnClickListener)

        `object`.setEnableData(enableData_Boolean)
    }

    override fun bind(`object`: PlaceSuggestionView, previousModel: EpoxyModel<*>) {
        // A model of another type has nothing comparable to diff against, so every attribute is
        // set.
        if (previousModel !is PlaceSuggestionViewModel_) {
            super.bind(`object`)
            `object`.setSuggestionData(suggestionData_Suggestion!!)
            `object`.suggestionClickListener(suggestionClickListener_OnClickListener)

            `object`.setEnableData(enableData_Boolean)
            return
        }
        // Suggestion is a data class, so this compares all of its fields, including extraInfo.
        if (suggestionData_Suggestion != previousModel.suggestionData_Suggestion) {
            `object`.setSuggestionData(suggestionData_Suggestion!!)
        }
        // Listeners count only by presence, so replacing one non-null listener with another keeps
        // the view's old listener.
        if ((suggestionClickListener_OnClickListener == null) != (previousModel.suggestionClickListener_OnClickListener == null)) {
            `object`.suggestionClickListener(suggestionClickListener_OnClickListener)
        }

        // Only a changed flag re-colours the text and toggles the root's enabled state.
        if (enableData_Boolean != previousModel.enableData_Boolean) {
            `object`.setEnableData(enableData_Boolean)
        }
    }

    override fun unbind(`object`: PlaceSuggestionView) {
        super.unbind(`object`)
        // Detaches the listener so a recycled view does not keep a click target from this model.
        `object`.suggestionClickListener(null)

    }
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Takes the full row in a grid layout.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        // Zero for every instance, so Epoxy treats all these models as one view type for
        // recycling.
        return 0
    }

    override fun id(id: Long): PlaceSuggestionViewModel_ {
        super.id(id)
        return this
    }

    fun suggestionData(suggestionData: Suggestion): PlaceSuggestionViewModel_ {
        assignedAttributes_epoxyGeneratedModel.set(0)
        onMutation()
        this.suggestionData_Suggestion = suggestionData
        return this
    }

    /**
     * It can only set the flag to true; a model on which it is never called stays disabled.
     */
    fun enableData(): PlaceSuggestionViewModel_ {
        onMutation()
        this.enableData_Boolean = true
        return this
    }

    /**
     * The wrapper is created here, so identical listeners still give distinct wrapper objects;
     * equality sidesteps this by checking only null versus non-null.
     */
    fun suggestionClickListener(suggestionClickListener: OnModelClickListener<PlaceSuggestionViewModel_, PlaceSuggestionView>?):
            PlaceSuggestionViewModel_ {
        onMutation()
        // A null argument leaves the field null, so equality treats the listener as absent.
        this.suggestionClickListener_OnClickListener =
            suggestionClickListener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun buildView(parent: ViewGroup): PlaceSuggestionView {
        val context = parent.context
        // The view is built in code with a null AttributeSet and no default style, then the item
        // layout is inflated into it as its child.
        val view = PlaceSuggestionView(context, null, 0)
        View.inflate(context, R.layout.item_suggestion, view)
        // Full width, height set by the inflated content.
        view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: PlaceSuggestionView,
    ) {
        super.onVisibilityStateChanged(visibilityState, view)

    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: PlaceSuggestionView,
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, view)

    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PlaceSuggestionViewModel_) {
            return false
        }
        // The base check adds the fields Epoxy keeps itself, such as the id.
        if (!super.equals(other)) {
            return false
        }
        if (suggestionData_Suggestion != other.suggestionData_Suggestion) {
            return false
        }
        if (enableData_Boolean != other.enableData_Boolean) {
            return false
        }
        // Same presence-only rule as the diff in bind, so models that differ only by listener
        // instance compare equal.
        if ((suggestionClickListener_OnClickListener == null) != (other.suggestionClickListener_OnClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Int arithmetic wraps on overflow; for example a disabled model with no suggestion and no
     * listener gets super.hashCode() multiplied by 31^4 and then by 31 three times.
     */
    override fun hashCode(): Int {
        // 31^4
        var result = super.hashCode() * 923521
        result = 31 * result + (suggestionData_Suggestion?.hashCode() ?: 0)
        result = 31 * result + (if (enableData_Boolean) 1 else 0)
        result = 31 * result + (if (suggestionClickListener_OnClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PlaceSuggestionViewModel_{" +
                "suggestionData_Suggestion=" + suggestionData_Suggestion +
                ", enableData_Boolean=" + enableData_Boolean +
                ", suggestionClickListener_OnClickListener=" +
                suggestionClickListener_OnClickListener +
                "}" +
                super.toString()
    }

    override fun getDefaultLayout(): Int {
        // Layout ids are never used, because buildView makes the view in code.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }
}
