/*
 * Describes one tip row in an Epoxy list. It holds a Tip, builds a TipsView in code and puts the
 * tip's description into the row's text view. The tip setter marks a BitSet bit and calls
 * onMutation, and addTo rejects a model whose bit is unset. Pre-bind and post-bind checks confirm
 * the model did not change after it was added. equals and hashCode include the tip, so a changed
 * tip counts as a different model.
 */
package com.bravovel.soltetra.chat

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class TipsViewModel_ : EpoxyModel<TipsView>(), GeneratedModel<TipsView> {
  /**
   * Bit 0 records that tip() was called; there is one bit because there is one attribute.
   */
  private val assignedAttributes_epoxyGeneratedModel = BitSet(1)

  /**
   * setter for field tip
   */
  public fun tip(tip: Tip): TipsViewModel_ {
    assignedAttributes_epoxyGeneratedModel.set(0)
    onMutation()
    this.tip_Tip = tip
    return this
  }

  /**
   * Assigning this field directly leaves bit 0 unset; only tip() marks it.
   */
  var tip_Tip: Tip? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
        addWithDebugValidation(controller)
    // This check runs after super.addTo and addWithDebugValidation, so the model is already added
    // when the exception is thrown.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw IllegalStateException("A value is required for tip")
    }
  }

  override fun handlePostBind(`object`: TipsView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun bind(view: TipsView) {
    view.binding.itTipsDescription.setText(tip_Tip!!.description)
  }

  /**
   * Rewrites the text only when the previous model is another type or holds an unequal tip; if the
   * same Tip is bound again, the text view is left alone.
   */
  override fun bind(view: TipsView, previousModel: EpoxyModel<*>) {
    if (previousModel !is TipsViewModel_) {
      view.binding.itTipsDescription.setText(tip_Tip!!.description)
      return
    }
    val that = previousModel
    if (tip_Tip != that.tip_Tip) {
      view.binding.itTipsDescription.setText(tip_Tip!!.description)
    }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, `object`: TipsView, position: Int) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  override fun unbind(`object`: TipsView) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, `object`: TipsView) {
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, `object`: TipsView) {
  }

  override fun buildView(parent: ViewGroup): TipsView {
    val view = TipsView(parent.getContext())
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (!(other is TipsViewModel_)) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    val that = other as TipsViewModel_
    if (tip_Tip != that.tip_Tip) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // Mixes the base hash with the description's hash; a null tip or null description adds 0.
    result = 28629151 * result + (tip_Tip?.description?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TipsViewModel_{" +
        "tip_Tip=" + tip_Tip +
        "}" + super.toString()
  }

  override fun getDefaultLayout(): Int {
    // There is no layout resource because buildView supplies the view.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // The row always takes the full width, for example 3 of 3 spans in a three-column grid.
    return totalSpanCount
  }

  override fun id(id: Long): TipsViewModel_ {
    super.id(id)
    return this
  }
}
