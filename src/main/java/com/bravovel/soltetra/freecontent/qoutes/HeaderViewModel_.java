package com.bravovel.soltetra.freecontent.qoutes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Full-width, wrap-height model for HeaderView; setData must be given a value before the model is
 * added to a controller.
 */
public final class HeaderViewModel_ extends EpoxyModel implements GeneratedModel<HeaderView> {
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @NonNull
  public Header data_Header;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after adding, so a model with no data still makes the build throw.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    HeaderView view = new HeaderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(final Object object) {
    ((HeaderView) object).setData(data_Header);
  }

  @Override
  public final void bind(final EpoxyModel previousModel, Object object) {
    HeaderView view = (HeaderView) object;
    // A previous model of any other type gets a full rebind; one of this type rebinds only when
    // the header is not equal.
    if (!(previousModel instanceof HeaderViewModel_)) {
      view.setData(this.data_Header);
      return;
    }
    HeaderViewModel_ that = (HeaderViewModel_)previousModel;
    if ((data_Header != null ? !data_Header.equals(that.data_Header) : that.data_Header != null)) {
      view.setData(this.data_Header);
    }
  }

  @Override
  public final void handlePreBind(Object object, int position) {
    // Setters call onMutation, so a change made after add is caught here or after bind.
    validateStateHasNotChangedSinceAdded(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void handlePostBind(int position, Object object) {
    validateStateHasNotChangedSinceAdded(position, "The model was changed during the bind call.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HeaderViewModel_ that = (HeaderViewModel_) o;
    if ((data_Header != null ? !data_Header.equals(that.data_Header) : that.data_Header != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // A null header adds 0, so the hash rests on the base fields alone.
    result = result + (data_Header != null ? data_Header.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "HeaderViewModel_{"
        + "data_Header=" + data_Header
        + "}" + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // No layout resource is used; buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The required bit is set before onMutation, and null is rejected rather than stored.
   */
  public final HeaderViewModel_ data(@NonNull Header data) {
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_Header = data;
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount) {
    // Takes every column of a grid.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, final Object object) {
  }

  @Override
  public final void unbind(Object object) {
  }

  public final HeaderViewModel_ id() {
    // The fixed id "header" keeps ids unique only while one such model is added per controller.
    id("header");
    return this;
  }
}
