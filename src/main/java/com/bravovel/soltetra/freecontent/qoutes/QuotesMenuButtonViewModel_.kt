/*
 * Builds a QuotesMenuButtonView in code at full width and wrap-content height, shows its
 * QuoteMenuParams and attaches a debounced click listener to clQuotesMenuButton. Each setter
 * records in a bit set which value was given and calls onMutation before storing it. addTo rejects
 * the model if no params were set. The bind that gets a previous model re-applies params only when
 * they differ and re-attaches the listener only when it appears or disappears. equals and hashCode
 * compare the listener the same way, by presence only, and unbind detaches it.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.freecontent.qoutes.QuotesMenuButtonView.QuoteMenuParams
import java.util.BitSet

class QuotesMenuButtonViewModel_ : EpoxyModel<QuotesMenuButtonView>(), GeneratedModel<QuotesMenuButtonView> {
  /**
   * Bit 0 marks quoteMenuParams as set and bit 1 marks menuPressed; only bit 0 is checked, in
   * addTo.
   */
  private val assignedAttributes = BitSet(2)

  private var quoteMenuParams: QuoteMenuParams? = null

  private var menuPressed: View.OnClickListener? = null

  fun quoteMenuParams(quoteMenuParams: QuoteMenuParams) {
    assignedAttributes.set(0)
    // onMutation runs before the field changes, so the base model can catch edits made after the
    // model was added to a controller.
    onMutation()
    this.quoteMenuParams = quoteMenuParams
  }

  fun menuPressed(menuPressed: View.OnClickListener?) {
    assignedAttributes.set(1)
    onMutation()
    this.menuPressed = menuPressed

  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The check runs after the model is added, so a model without params fails with
    // IllegalStateException.
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for setQuoteMenuParams")
    }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: QuotesMenuButtonView, position: Int) {
    // Together with handlePostBind, this compares the model's state with its state when it was
    // added, so edits made after adding or during bind are reported with the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: QuotesMenuButtonView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun buildView(parent: ViewGroup): View {
    val rtnView = QuotesMenuButtonView(parent.context)
    rtnView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return rtnView
  }

  override fun bind(view: QuotesMenuButtonView) {
    // The `!!` holds for any model that passed addTo, which requires quoteMenuParams to be set.
    view.setQuoteMenuParams(this@QuotesMenuButtonViewModel_.quoteMenuParams!!)
    view.binding.clQuotesMenuButton.onClickWithDebounce(menuPressed)
  }

  override fun bind(view: QuotesMenuButtonView, previousModel: EpoxyModel<*>) {
    if (previousModel !is QuotesMenuButtonViewModel_) {
      view.setQuoteMenuParams(this@QuotesMenuButtonViewModel_.quoteMenuParams!!)
      view.binding.clQuotesMenuButton.onClickWithDebounce(menuPressed)
      return
    }
    // Params are compared with equals, so equal params from a rebuilt model cause no view update.
    if (quoteMenuParams != previousModel.quoteMenuParams) {
      view.setQuoteMenuParams(this@QuotesMenuButtonViewModel_.quoteMenuParams!!)
    }
    // Only null versus non-null is compared: if listener A is replaced by listener B, both
    // non-null, B is not attached here.
    if ((menuPressed == null) != (previousModel.menuPressed == null)) {
      view.binding.clQuotesMenuButton.onClickWithDebounce(menuPressed)
    }
  }

  override fun unbind(view: QuotesMenuButtonView) {
    super.unbind(view)
    // Passing null leaves the recycled view without this model's click handler.
    view.binding.clQuotesMenuButton.onClickWithDebounce(null)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: QuotesMenuButtonView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: QuotesMenuButtonView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun id(id: Long): QuotesMenuButtonViewModel_ {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QuotesMenuButtonViewModel_) return false
    if (!super.equals(other)) return false
    // Null-safe equality: two null params match, and null against non-null does not.
    if (if (quoteMenuParams != null) !quoteMenuParams!!.equals(other.quoteMenuParams) else other.quoteMenuParams != null) {
      return false
    }
    if ((menuPressed == null) != (other.menuPressed == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode() * 28629151
    result += if (quoteMenuParams != null) quoteMenuParams!!.hashCode() else 0
    // The listener adds 1 only when present, so models that differ only in which non-null listener
    // they hold hash the same, as equals requires.
    result = 31 * result + (if (menuPressed != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "QuotesMenuButtonViewModel_{" +
        "quoteMenuParams_QuoteMenuParams=" + quoteMenuParams +
        ", menuPressed_OnClickListener=" + menuPressed +
        "}" + super.toString()
  }
}
