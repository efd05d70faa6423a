/*
 * Describes a full-width Epoxy row that shows a RectificationProductDescriptionView built in code
 * and carries no data of its own. Binding writes nothing, so the view shows only what it sets up
 * itself. Equality and hashing come from the base model alone, such as its id. The pre- and
 * post-bind hooks still check that the model did not change after it was added.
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
 * Model of the rectification description row (RectificationProductDescriptionView); it has no attributes.
 */
public final class RectificationProductDescriptionViewModel_ extends EpoxyModel<RectificationProductDescriptionView> implements GeneratedModel<RectificationProductDescriptionView> {
  /**
   * No setter here marks any bit.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public View buildView(ViewGroup parent) {
    RectificationProductDescriptionView view = new RectificationProductDescriptionView(parent.getContext());
    // The row spans the list width, and its height follows the view's content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RectificationProductDescriptionView view, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RectificationProductDescriptionView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(RectificationProductDescriptionView view) {
  }

  @Override
  public void bind(RectificationProductDescriptionView view, EpoxyModel previousModel) {
    // With no attributes there is nothing to diff. Only a previous model of another type triggers
    // the full bind, and that bind is empty.
    if (!(previousModel instanceof RectificationProductDescriptionViewModel_)) {
      bind(view);
      return;
    }
  }

  @Override
  public void unbind(RectificationProductDescriptionView view) {
  }

  @Override
  public RectificationProductDescriptionViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RectificationProductDescriptionViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The view comes from buildView, so asking for a layout resource fails.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, for example 4 of 4, so the row fills a grid line.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RectificationProductDescriptionViewModel_)) return false;
    // With no fields, two such models are equal exactly when the base model considers them equal.
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "RectificationProductDescriptionViewModel_{"
        + "}" + super.toString();
  }
}
