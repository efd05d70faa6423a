/*
 * Describes one full-width row of a list: it builds a SubscriptionView in code and pushes a
 * subscription item and a buy click listener into it. Each setter calls onMutation and returns
 * this, so calls can be chained. addTo refuses the model unless subscription was set. The diffing
 * bind re-applies only values that changed from the previous model, and equals and hashCode use
 * the same field rules.
 */
package com.bravovel.soltetra.subscriptions;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public final class SubscriptionViewModel_
    extends EpoxyModel<SubscriptionView>
    implements GeneratedModel<SubscriptionView> {
  /**
   * Bit 0 is set by subscription() and read in addTo to prove a subscription was supplied.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  public OnModelVisibilityStateChangedListener<SubscriptionViewModel_, SubscriptionView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @NonNull
  public SubscriptionUiItem subscription_SubscriptionUiItem;

  public OnClickListener buyClickListener_OnClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // This runs after super.addTo, so a model built with only buyClickListener throws as soon as
    // it is added.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setSubscription");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SubscriptionView object,
      final int position) {
    // This throws if a setter ran after addTo; it works together with the onMutation call each
    // setter makes.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SubscriptionView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SubscriptionView view) {
    // The listener is optional; with null, visibility changes are ignored.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  /**
   * Set this if you want to be alerted when the visibility state of the model changes. The same
   * model is used across multiple view holders, so this will be called for multiple views.
   */
  public SubscriptionViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubscriptionViewModel_, SubscriptionView> onVisibilityStateChanged) {
    // onMutation runs before the field is written, so if it throws, the old listener stays.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubscriptionView view) {
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes the row span the whole grid, e.g. 3 of 3 columns.
    return totalSpanCount;
  }

  public SubscriptionViewModel_ subscription(@NonNull SubscriptionUiItem subscription) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.subscription_SubscriptionUiItem = subscription;
    return this;
  }

  public SubscriptionViewModel_ buyClickListener(OnClickListener buyClickListener) {
    onMutation();
    this.buyClickListener_OnClickListener = buyClickListener;
    return this;
  }

  @Override
  public EpoxyModel<SubscriptionView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // No layout resource exists for this view; buildView creates it instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public View buildView(ViewGroup parent) {
    SubscriptionView v = new SubscriptionView(parent.getContext());
    // Width fills the parent and height wraps the view's content.
    v.setLayoutParams(new MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final SubscriptionView view) {
    view.setBuyClickListener(buyClickListener_OnClickListener);
    view.setSubscription(subscription_SubscriptionUiItem);
  }

  @Override
  public void bind(final SubscriptionView view, EpoxyModel<?> previousModel) {
    // A model of another type gives nothing to compare against, so both values are pushed.
    if (!(previousModel instanceof SubscriptionViewModel_)) {
      view.setBuyClickListener(buyClickListener_OnClickListener);
      view.setSubscription(subscription_SubscriptionUiItem);
      return;
    }
    SubscriptionViewModel_ that = (SubscriptionViewModel_) previousModel;
    // Listeners are compared by presence only: going from one non-null listener to another does
    // not call the setter.
    if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
      view.setBuyClickListener(buyClickListener_OnClickListener);
    }
    // This null-safe equals check pushes the item only when it differs, e.g. null versus non-null,
    // or two unequal items.
    if (subscription_SubscriptionUiItem != null ? !subscription_SubscriptionUiItem.equals(that.subscription_SubscriptionUiItem) : that.subscription_SubscriptionUiItem != null) {
      view.setSubscription(subscription_SubscriptionUiItem);
    }
  }

  @Override
  public void unbind(SubscriptionView view) {
    // Only the listener is cleared, so a recycled view keeps no click handler while its
    // subscription stays set.
    view.setBuyClickListener(null);
  }

  @Override
  public String toString() {
    return "SubscriptionViewModel_{"
        + "subscription_SubscriptionUiItem=" + subscription_SubscriptionUiItem
        + ", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SubscriptionViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionViewModel_ that = (SubscriptionViewModel_) o;
    // The visibility listener counts only by presence, matching the 1 or 0 it adds in hashCode.
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (subscription_SubscriptionUiItem != null ? !subscription_SubscriptionUiItem.equals(that.subscription_SubscriptionUiItem) : that.subscription_SubscriptionUiItem != null) {
      return false;
    }
    if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The weights 31³, 31² and 31 fold super.hashCode, visibility-listener presence, the
    // subscription hash and buy-listener presence into one value, so equal models hash alike.
    result = 31 * 31 * 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * 31 * result + (subscription_SubscriptionUiItem != null ? subscription_SubscriptionUiItem.hashCode() : 0);
    result = 31 * result + (buyClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }
}
