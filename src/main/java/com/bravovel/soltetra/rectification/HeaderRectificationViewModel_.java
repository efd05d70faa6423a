package com.bravovel.soltetra.rectification;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for one full-width header row. Its only state is the header text, and id() always assigns
 * the id "header".
 */
@SuppressWarnings("all")
public final class HeaderRectificationViewModel_ extends EpoxyModel implements GeneratedModel<HeaderRectificationView> {
  public String fillView_String = null;

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code at full width and content height, so getDefaultLayout is never
    // used.
    HeaderRectificationView view = new HeaderRectificationView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void handlePreBind(final Object holder, int position) {
    HeaderRectificationView casted = (HeaderRectificationView) holder;
    // Throws if a setter ran after the model was added to the controller. Models must stay
    // unchanged once added.
    validateStateHasNotChangedSinceAdded(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void handlePostBind(final int position, Object holder) {
    HeaderRectificationView casted = (HeaderRectificationView) holder;
    validateStateHasNotChangedSinceAdded(position, "The model was changed during the bind call.");
  }

  @Override
  public final void bind(final Object object) {
    HeaderRectificationView view = (HeaderRectificationView) object;
    String fillView_String = this.fillView_String;
    view.binding.header.setText(fillView_String);
  }

  @Override
  public final void bind(final EpoxyModel previousModel, Object object) {
    HeaderRectificationView view = (HeaderRectificationView) object;
    // A previous model of another type gives nothing to compare against, so the text is always
    // set.
    if (!(previousModel instanceof HeaderRectificationViewModel_)) {
      String fillView_String = this.fillView_String;
      view.binding.header.setText(fillView_String);
      return;
    }
    HeaderRectificationViewModel_ that = (HeaderRectificationViewModel_) previousModel;
    String fillView_String = this.fillView_String;
    String fillView_String2 = that.fillView_String;
    // Null-safe comparison. Text is reapplied only when it differs: null to null skips the call,
    // null to "x" sets it.
    if (fillView_String != null ? !fillView_String.equals(fillView_String2) : fillView_String2 != null) {
      String fillView_String3 = this.fillView_String;
      view.binding.header.setText(fillView_String3);
    }
  }

  @Override
  public final void unbind(Object object) {
    HeaderRectificationView view = (HeaderRectificationView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, final Object object) {
    HeaderRectificationView view = (HeaderRectificationView) object;
  }

  @Override
  public final void onVisibilityChanged(Object object) {
    HeaderRectificationView view = (HeaderRectificationView) object;
  }

  @Override
  public final int getSpanSize(int totalSpanCount) {
    // Returning the whole span count makes the row fill the full width in a grid.
    return totalSpanCount;
  }

  public final HeaderRectificationViewModel_ fillView(String fillView) {
    // onMutation runs before the write, so a change made after the model was added to the
    // controller is caught.
    onMutation();
    this.fillView_String = fillView;
    return this;
  }

  public final HeaderRectificationViewModel_ id() {
    // Every instance gets the same id, so a controller list should hold at most one of these.
    super.id("header");
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderRectificationViewModel_)) return false;
    // Equality covers the base EpoxyModel state, such as the id, plus the text. Diffing uses it to
    // decide whether to rebind.
    if (!super.equals(o)) return false;
    HeaderRectificationViewModel_ that = (HeaderRectificationViewModel_) o;
    if (fillView_String != null ? !fillView_String.equals(that.fillView_String) : that.fillView_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (fillView_String != null ? fillView_String.hashCode() : 0);
    return result;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    // Always thrown, because the view comes from buildView and not from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final String toString() {
    return "HeaderRectificationViewModel_{"
        + "fillView_String=" + fillView_String
        + "}" + super.toString();
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
