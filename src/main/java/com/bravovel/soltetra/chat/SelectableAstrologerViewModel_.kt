package com.bravovel.soltetra.chat

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * Epoxy model of one row of the astrologer picker (SelectableAstrologerView).
 */
class SelectableAstrologerViewModel_ : EpoxyModel<SelectableAstrologerView>(),
    GeneratedModel<SelectableAstrologerView> {
    /**
     * Bit 0 records that fillView was set; addTo checks it.
     */
    @JvmField
    val assignedAttributes_epoxyGeneratedModel = BitSet(1)

    @JvmField
    var fillView_UiAstrologer: UiAstrologer? = null

    @JvmField
    var astrologerClickListener_Function2: ((SelectableAstrologerViewModel_, SelectableAstrologerView) -> Unit)? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw IllegalStateException("A value is required for fillView")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, `object`: SelectableAstrologerView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(`object`: SelectableAstrologerView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(`object`: SelectableAstrologerView) {
        super.bind(`object`)
        `object`.fillView(fillView_UiAstrologer!!)
        val listener = astrologerClickListener_Function2
        // The click hands the listener this model and the row it is bound to.
        `object`.setOnClickListener(listener?.let { { _: android.view.View -> it(this, `object`) } })
    }

    override fun unbind(`object`: SelectableAstrologerView) {
        super.unbind(`object`)
        // A recycled row keeps no click listener of this model.
        `object`.setOnClickListener(null)
    }

    override fun buildView(parent: ViewGroup): SelectableAstrologerView {
        val view = SelectableAstrologerView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int = 0

    override fun id(id: Long): SelectableAstrologerViewModel_ {
        super.id(id)
        return this
    }

    fun fillView(fillView: UiAstrologer): SelectableAstrologerViewModel_ {
        assignedAttributes_epoxyGeneratedModel.set(0)
        onMutation()
        this.fillView_UiAstrologer = fillView
        return this
    }

    fun astrologerClickListener(
        astrologerClickListener: ((SelectableAstrologerViewModel_, SelectableAstrologerView) -> Unit)?,
    ): SelectableAstrologerViewModel_ {
        onMutation()
        this.astrologerClickListener_Function2 = astrologerClickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectableAstrologerViewModel_) return false
        if (!super.equals(other)) return false
        if (fillView_UiAstrologer != other.fillView_UiAstrologer) return false
        // Listeners count only by presence, as in the other generated models.
        return (astrologerClickListener_Function2 == null) == (other.astrologerClickListener_Function2 == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (fillView_UiAstrologer?.hashCode() ?: 0)
        result = 31 * result + (if (astrologerClickListener_Function2 != null) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SelectableAstrologerViewModel_{fillView_UiAstrologer=$fillView_UiAstrologer}" + super.toString()
}
