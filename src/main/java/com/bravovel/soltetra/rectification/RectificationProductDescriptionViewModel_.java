package com.bravovel.soltetra.rectification;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for a static description row with no attributes. id() always assigns "description", and
 * binding leaves the view as built.
 */
@SuppressWarnings("all")
public final class RectificationProductDescriptionViewModel_ extends EpoxyModel implements GeneratedModel<RectificationProductDescriptionView> {

  @Override
  public final View buildView(ViewGroup parent) {
    RectificationProductDescriptionView view = new RectificationProductDescriptionView(parent.getContext());
    // Built in code at full width and content height, and no layout resource is used.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void handlePreBind(final Object holder, int position) {
    RectificationProductDescriptionView casted = (RectificationProductDescriptionView) holder;
    validateStateHasNotChangedSinceAdded(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void handlePostBind(final int position, Object holder) {
    RectificationProductDescriptionView casted = (RectificationProductDescriptionView) holder;
    validateStateHasNotChangedSinceAdded(position, "The model was changed during the bind call.");
  }

  @Override
  public final void bind(final Object object) {
    // With no attributes, binding has nothing to set on the view.
    RectificationProductDescriptionView view = (RectificationProductDescriptionView) object;
  }

  @Override
  public final void bind(final EpoxyModel previousModel, Object object) {
    RectificationProductDescriptionView view = (RectificationProductDescriptionView) object;
    // There are no fields to diff, so a matching previous model needs no update.
    if (previousModel instanceof RectificationProductDescriptionViewModel_) {
      RectificationProductDescriptionViewModel_ that = (RectificationProductDescriptionViewModel_) previousModel;
    }
  }

  @Override
  public final void unbind(Object object) {
    RectificationProductDescriptionView view = (RectificationProductDescriptionView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      final Object object) {
    RectificationProductDescriptionView view = (RectificationProductDescriptionView) object;
  }

  @Override
  public final void onVisibilityChanged(Object object) {
    RectificationProductDescriptionView view = (RectificationProductDescriptionView) object;
  }

  @Override
  public final int getSpanSize(int totalSpanCount) {
    // Spans every column, so the row takes the full width in a grid.
    return totalSpanCount;
  }

  public final RectificationProductDescriptionViewModel_ id() {
    // Every instance shares this id, so a controller list should hold at most one.
    super.id("description");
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
    if (!(o instanceof RectificationProductDescriptionViewModel_)) return false;
    // Equality rests only on base EpoxyModel state such as the id. Two instances with the same id
    // are equal, so diffing never rebinds them.
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Only the base hash is used, scaled by a constant, since the model adds no fields.
    return super.hashCode() * 923521;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    // Always thrown, because the view comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final String toString() {
    return "RectificationProductDescriptionViewModel_{"
        + "}" + super.toString();
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
