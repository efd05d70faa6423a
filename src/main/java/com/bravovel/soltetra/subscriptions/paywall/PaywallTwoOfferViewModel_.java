/*
 * Describes one full-width PaywallTwoOfferView row for an Epoxy list. It holds a required offer
 * item, an optional buy click listener and an optional visibility-state listener. subscription
 * must be called before the model is added, or addTo throws, and each setter calls onMutation
 * first so late changes are caught. bind copies the listener and the offer into the view, the
 * diffing bind touches only what changed, and unbind clears the click listener. Listeners count
 * only by presence in equals and hashCode, so a fresh lambda on each rebuild does not mark the row
 * as changed.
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

public final class PaywallTwoOfferViewModel_ extends EpoxyModel<PaywallTwoOfferView> implements GeneratedModel<PaywallTwoOfferView> {
	
	/**
	 * Bit 0 is set by subscription and is the bit addTo checks.
	 */
	public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
	@NonNull
	public SubscriptionOfferUiItem subscription_SubscriptionOfferUiItem;
	public View.OnClickListener buyClickListener_OnClickListener = null;
	
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// The check runs after the base add steps, so a model that lacks its offer throws
		// IllegalStateException once it is added.
		if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
			throw new IllegalStateException("A value is required for setSubscription");
		}
	}
	
	public final PaywallTwoOfferViewModel_ subscription(@NonNull SubscriptionOfferUiItem subscription) {
		assignedAttributes_epoxyGeneratedModel.set(0);
		onMutation();
		this.subscription_SubscriptionOfferUiItem = subscription;
		return this;
	}
	
	public final PaywallTwoOfferViewModel_ buyClickListener(
			View.OnClickListener buyClickListener) {
		onMutation();
		this.buyClickListener_OnClickListener = buyClickListener;
		return this;
	}
	
	@Override
	public final PaywallTwoOfferViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public PaywallTwoOfferViewModel_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public PaywallTwoOfferViewModel_ id(CharSequence key) {
		super.id(key);
		return this;
	}
	
	@Override
	public final void onVisibilityStateChanged(int visibilityState,
			final PaywallTwoOfferView dataBindingView) {
		// Base handling runs first, then the optional listener gets this model, the view and the
		// new state.
		super.onVisibilityStateChanged(visibilityState, dataBindingView);
		if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingView, visibilityState);
		}
	}
	
	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaywallTwoOfferView dataBindingView) {
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingView);
	}
	
	@Override
	public final View buildView(ViewGroup parent) {
		PaywallTwoOfferView view = new PaywallTwoOfferView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
	
	@Override
	public final void bind(final PaywallTwoOfferView view) {
		super.bind(view);
		view.setBuyClickListener(buyClickListener_OnClickListener);
		view.setSubscription(subscription_SubscriptionOfferUiItem);
	}
	
	@Override
	public final void bind(final PaywallTwoOfferView view, EpoxyModel<?> previousModel) {
		if (!(previousModel instanceof PaywallTwoOfferViewModel_)) {
			bind(view);
			return;
		}
		PaywallTwoOfferViewModel_ that = (PaywallTwoOfferViewModel_) previousModel;
		super.bind(view);
		// Only a change in whether a listener exists reaches the view here, so replacing one
		// non-null listener with another leaves the view's old listener in place on this path.
		if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
			view.setBuyClickListener(buyClickListener_OnClickListener);
		}
		// The offer is compared with its own equals, so setSubscription runs only for an item that
		// differs or for a change to or from null.
		if ((subscription_SubscriptionOfferUiItem != null ? !subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null)) {
			view.setSubscription(subscription_SubscriptionOfferUiItem);
		}
	}
	
	@Override
	public final void unbind(PaywallTwoOfferView view) {
		super.unbind(view);
		// Clearing the listener on unbind drops the view's reference to it while the view waits
		// for reuse.
		view.setBuyClickListener(null);
	}
	
	@Override
	public final String toString() {
		return "PaywallTwoOfferViewModel_{" +
				"subscription_SubscriptionOfferUiItem=" + subscription_SubscriptionOfferUiItem +
				", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener +
				"}" + super.toString();
	}
	
	@Override
	public final int getDefaultLayout() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}
	
	@Override
	public final int getViewType() {
		return 0;
	}
	
	@Override
	public final void handlePreBind(final EpoxyViewHolder holder, final PaywallTwoOfferView view, final int position) {
		// Throws if the state recorded at add time changed before this bind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}
	
	@Override
	public final void handlePostBind(final PaywallTwoOfferView view, final int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PaywallTwoOfferViewModel_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		PaywallTwoOfferViewModel_ that = (PaywallTwoOfferViewModel_) o;
		// Listener fields are compared by presence only, which matches the 1 or 0 they add to the
		// hash.
		if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((subscription_SubscriptionOfferUiItem != null ? !subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null)) {
			return false;
		}
		if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		int result = super.hashCode();
		// powers of 31 left by the attributes that add nothing to the hash
		result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 961 * result + (subscription_SubscriptionOfferUiItem != null ? subscription_SubscriptionOfferUiItem.hashCode() : 0);
		result = 31 * result + (buyClickListener_OnClickListener != null ? 1 : 0);
		return result;
	}
	
	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return totalSpanCount;
	}
	
	/**
	 * Stays null unless the listener-taking onVisibilityStateChanged is called, and the callback
	 * override checks for null before using it.
	 */
	public OnModelVisibilityStateChangedListener<PaywallTwoOfferViewModel_, PaywallTwoOfferView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	
	public final PaywallTwoOfferViewModel_ onVisibilityStateChanged(
			OnModelVisibilityStateChangedListener<PaywallTwoOfferViewModel_, PaywallTwoOfferView> onVisibilityStateChangedListener) {
		// Like the other setters, it calls onMutation before the write, so setting a listener
		// after the model is added is caught.
		onMutation();
		this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
		return this;
	}
}
