/*
 * Describes one full-width header row for an Epoxy list. It builds a HeaderRectificationView in
 * code and writes one optional string into the binding's header text. fillView stores that string
 * and marks it set; addTo registers the model, and the pre- and post-bind hooks check that it has
 * not changed since then. equals and hashCode cover the string, so the diffing bind calls setText
 * only when the text differs.
 */
package com.bravovel.soltetra.rectification;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model of the rectification form's header; fillView sets its text.
 */
public final class HeaderRectificationViewModel_ extends EpoxyModel<HeaderRectificationView> implements GeneratedModel<HeaderRectificationView> {
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Null unless fillView is called; bind passes it to setText as it is, and addTo does not require
   * it.
   */
  public String fillView_String = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public HeaderRectificationViewModel_ fillView(String fillView) {
    // The bit is marked and onMutation runs before the value is stored, so a change made after the
    // model was added goes through Epoxy's mutation check.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.fillView_String = fillView;
    return this;
  }

  @Override
  public View buildView(ViewGroup parent) {
    HeaderRectificationView view = new HeaderRectificationView(parent.getContext());
    // The row spans the list width, and its height follows the header text.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeaderRectificationView view, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HeaderRectificationView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(HeaderRectificationView view) {
    view.getBinding().header.setText(fillView_String);
  }

  @Override
  public void bind(HeaderRectificationView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof HeaderRectificationViewModel_)) {
      bind(view);
      return;
    }
    HeaderRectificationViewModel_ that = (HeaderRectificationViewModel_) previousModel;
    // The comparison is null-safe and counts two nulls as equal. Going from null to null skips
    // setText, while "A" to "B" or "A" to null sets the new text.
    if (fillView_String != null ? !fillView_String.equals(that.fillView_String) : that.fillView_String != null) {
      view.getBinding().header.setText(fillView_String);
    }
  }

  @Override
  public void unbind(HeaderRectificationView view) {
  }

  @Override
  public HeaderRectificationViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderRectificationViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The view is built in buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span makes the header fill a whole grid row; with 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderRectificationViewModel_)) return false;
    if (!super.equals(o)) return false;
    HeaderRectificationViewModel_ that = (HeaderRectificationViewModel_) o;
    if (fillView_String != null ? !fillView_String.equals(that.fillView_String) : that.fillView_String != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null string adds 0, so the result is then 31 times the base hash.
    result = 31 * result + (fillView_String != null ? fillView_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HeaderRectificationViewModel_{"
        + "fillView_String=" + fillView_String + ", "
        + "}" + super.toString();
  }
}
