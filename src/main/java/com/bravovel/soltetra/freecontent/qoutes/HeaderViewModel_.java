/*
 * Describes one HeaderView row for an Epoxy list. A caller sets data through the chained setter
 * and an id, the controller adds the model, and binding pushes the Header into the view. A bit set
 * records whether data was assigned. onMutation and the pre- and post-bind checks catch changes
 * made after the model was added.
 */
package com.bravovel.soltetra.freecontent.qoutes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Full-width, wrap-height model for HeaderView; data must be given a value before the model is
 * added to a controller.
 */
public final class HeaderViewModel_ extends EpoxyModel<HeaderView> implements GeneratedModel<HeaderView> {
  /**
   * Bit 0 is set by data() and tested in addTo; it is the only attribute tracked.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @NonNull
  public Header data_Header;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  public HeaderViewModel_ data(@NonNull Header data) {
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    // onMutation runs before the write, so a change Epoxy rejects leaves the old Header in place.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_Header = data;
    return this;
  }

  @Override
  public View buildView(ViewGroup parent) {
    HeaderView view = new HeaderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeaderView view, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HeaderView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(HeaderView view) {
    view.setData(data_Header);
  }

  @Override
  public void bind(HeaderView view, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so the view gets a full
    // bind.
    if (!(previousModel instanceof HeaderViewModel_)) {
      bind(view);
      return;
    }
    HeaderViewModel_ that = (HeaderViewModel_) previousModel;
    // Null-safe comparison: setData is skipped when the new Header equals the old one, so
    // rebinding with an equal Header costs no view update.
    if (data_Header != null ? !data_Header.equals(that.data_Header) : that.data_Header != null) {
      view.setData(data_Header);
    }
  }

  @Override
  public void unbind(HeaderView view) {
  }

  @Override
  public HeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count fills a whole grid row; with 3 spans the header takes all 3.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderViewModel_)) return false;
    // super.equals compares the base model state, such as the id, so two models with equal Headers
    // but different ids are not equal.
    if (!super.equals(o)) return false;
    HeaderViewModel_ that = (HeaderViewModel_) o;
    if (data_Header != null ? !data_Header.equals(that.data_Header) : that.data_Header != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Combines the base hash with the Header's, using 0 for null, so it agrees with equals.
    result = 31 * result + (data_Header != null ? data_Header.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HeaderViewModel_{"
        + "data_Header=" + data_Header + ", "
        + "}" + super.toString();
  }
}
