/*
 * Supplies an Epoxy list model that builds a full-width SubscriptionOfferView in code and binds a
 * SubscriptionOfferUiItem and an optional buy click listener to it. The chained setters call
 * onMutation before changing a field, so the base class can catch edits made after the model was
 * added to a controller. addTo rejects a model whose subscription was never set. When rebinding
 * from an earlier model of the same class, it resets only the properties that differ. equals and
 * hashCode compare the subscription by value and each listener only by whether it is null.
 */
package com.bravovel.soltetra.subscriptions.paywall;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public final class SubscriptionOfferViewModel_ extends EpoxyModel<SubscriptionOfferView>
    implements GeneratedModel<SubscriptionOfferView> {
  /**
   * Bit 0 is set by subscription() and checked in addTo. No shown code sets or reads bit 1.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Optional; when null, onVisibilityStateChanged does nothing.
   */
  public OnModelVisibilityStateChangedListener<SubscriptionOfferViewModel_, SubscriptionOfferView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @NonNull
  public SubscriptionOfferUiItem subscription_SubscriptionOfferUiItem;

  /**
   * May stay null, because buyClickListener() does not record itself in the BitSet and addTo never
   * requires it.
   */
  public View.OnClickListener buyClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setSubscription");
    }
  }

  @Override
  public void handlePreBind(@NonNull final EpoxyViewHolder holder, final SubscriptionOfferView view,
      final int position) {
    // Throws if any field changed between addTo and this bind. The base class compares against the
    // state it captured when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SubscriptionOfferView view, final int position) {
    // The same check runs again after bind, so a setter called from inside bind is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(@NonNull final SubscriptionOfferView view) {
    // Full bind, used when there is no earlier model to diff against.
    view.setBuyClickListener(buyClickListener_OnClickListener);
    view.setSubscription(subscription_SubscriptionOfferUiItem);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      @NonNull final SubscriptionOfferView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  /**
   * Visibility percentages are deliberately ignored; only the state callback above is forwarded.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull final SubscriptionOfferView view) {
  }

  @Override
  public void bind(@NonNull final SubscriptionOfferView view, @NonNull final EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare, so both properties are pushed as
    // in a full bind.
    if (!(previousModel instanceof SubscriptionOfferViewModel_)) {
      view.setBuyClickListener(buyClickListener_OnClickListener);
      view.setSubscription(subscription_SubscriptionOfferUiItem);
      return;
    }
    SubscriptionOfferViewModel_ that = (SubscriptionOfferViewModel_) previousModel;
    // Only a switch between null and non-null counts as a change here. Replacing one non-null
    // listener with another does not call setBuyClickListener.
    if ((this.buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
      view.setBuyClickListener(buyClickListener_OnClickListener);
    }
    // Null-safe value comparison: the view is updated only when the two items are not equal, or
    // when exactly one of them is null.
    if (this.subscription_SubscriptionOfferUiItem != null ? !this.subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null) {
      view.setSubscription(subscription_SubscriptionOfferUiItem);
    }
  }

  @Override
  @NonNull
  public View buildView(@NonNull final ViewGroup parent) {
    SubscriptionOfferView v = new SubscriptionOfferView(parent.getContext());
    // Fills the parent's width and wraps its content height. Margin params are used so that
    // parents which read margins can lay it out.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public int getDefaultLayout() {
    // The view is built in buildView, so there is no layout resource id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void unbind(@NonNull final SubscriptionOfferView view) {
    // Only the listener is cleared; the view keeps the last subscription until the next bind sets
    // it again.
    view.setBuyClickListener(null);
  }

  public SubscriptionOfferViewModel_ subscription(@NonNull SubscriptionOfferUiItem subscription) {
    // The bit is set before onMutation, so a rejected edit still counts as "set" for addTo.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.subscription_SubscriptionOfferUiItem = subscription;
    return this;
  }

  public SubscriptionOfferViewModel_ buyClickListener(View.OnClickListener buyClickListener) {
    onMutation();
    this.buyClickListener_OnClickListener = buyClickListener;
    return this;
  }

  public SubscriptionOfferViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubscriptionOfferViewModel_, SubscriptionOfferView> onVisibilityStateChanged) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public SubscriptionOfferViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionOfferViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SubscriptionOfferViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "SubscriptionOfferViewModel_{"
        + "subscription_SubscriptionOfferUiItem=" + subscription_SubscriptionOfferUiItem
        + ", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener
        + "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Takes every span, so the item fills a whole row in a grid layout.
      return totalSpanCount;
  }

  @Override
  public int getViewType() {
      // Every instance reports view type 0 instead of a layout id.
      return 0;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof SubscriptionOfferViewModel_)) return false;
    // The base comparison covers the id and other base-class state before the fields here are
    // checked.
    if (!super.equals(o)) return false;
    SubscriptionOfferViewModel_ that = (SubscriptionOfferViewModel_) o;
    // Listeners are compared only by nullness, matching the diff in bind, so two models differing
    // only in listener instances are equal.
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (subscription_SubscriptionOfferUiItem != null ? !subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null) {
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
    // The extra factors of 31 stand for the unset bound, unbound and visibility-changed listeners, which hash as 0.
    result = 31 * 31 * 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // For example, with a super hash of 0, no visibility listener, a subscription hash of 5 and a
    // buy listener set, the steps give 0, then 961*0+5=5, then 31*5+1=156.
    result = 31 * 31 * result + (subscription_SubscriptionOfferUiItem != null ? subscription_SubscriptionOfferUiItem.hashCode() : 0);
    result = 31 * result + (buyClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }
}
