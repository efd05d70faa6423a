/*
 * Describes a full-width subscription terms view for an Epoxy list. The model carries no data of
 * its own: its view is built in code, and equality and hashing rest only on the base model. A
 * rebind against an earlier model of the same type does nothing. Debug checks around adding and
 * binding catch changes made to the model after it was added to a controller.
 */
package com.bravovel.soltetra.subscriptions;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class SubscriptionTermsViewModel_ extends EpoxyModel<SubscriptionTermsView> implements GeneratedModel<SubscriptionTermsView> {
  /**
   * Fixed id: add one such model per controller build, since a second copy would share the id.
   * Set when the model is made, as EpoxyModel's own id() is the id's getter.
   */
  public SubscriptionTermsViewModel_() {
    super();
    id("subscription_footer");
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the base registration, addWithDebugValidation checks the model as the controller adds
    // it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(SubscriptionTermsView object) {
    super.bind(object);
  }

  @Override
  public void bind(SubscriptionTermsView object, EpoxyModel previousModel) {
    // With no properties to compare, an earlier model of this same type means nothing changed, so
    // the view is left as it is; a model of any other type gets a full bind.
    if (!(previousModel instanceof SubscriptionTermsViewModel_)) {
      super.bind(object);
      return;
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Built in code with the parent's context, spanning the parent's width and sized to the height
    // of its content.
    SubscriptionTermsView view = new SubscriptionTermsView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionTermsViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // No layout resource exists for this model, because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so the terms row fills a whole grid row.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void handlePostBind(SubscriptionTermsView object, int position) {
    // Throws if the model was changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SubscriptionTermsView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step only multiplies by 31, so the result is super.hashCode() times 31 to the fourth
    // power; a base hash of 1 gives 923521.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public EpoxyModel<SubscriptionTermsView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscriptionTermsView object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubscriptionTermsView object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "SubscriptionTermsViewModel_{}" + super.toString();
  }

  @Override
  public void unbind(SubscriptionTermsView object) {
    super.unbind(object);
  }

}
