/*
 * Describes a full-width SecondarySubscriptionHeaderView row for an Epoxy list that carries no
 * data of its own. buildView makes the view in code, and both bind forms run only the base bind,
 * so the view shows whatever it builds itself. equals and hashCode rest only on base state. The
 * fixed id set in the constructor identifies the row unless an id call replaces it.
 */
package com.bravovel.soltetra.subscriptions.paywall;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class SecondarySubscriptionHeaderViewModel_ extends EpoxyModel<SecondarySubscriptionHeaderView> implements GeneratedModel<SecondarySubscriptionHeaderView> {
	
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}
	
	@Override
	public final SecondarySubscriptionHeaderViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SecondarySubscriptionHeaderViewModel_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public SecondarySubscriptionHeaderViewModel_ id(CharSequence key) {
		super.id(key);
		return this;
	}
	
	/**
	 * Both visibility callbacks are empty, so this row does nothing on visibility events.
	 */
	@Override
	public final void onVisibilityStateChanged(int visibilityState,
			final SecondarySubscriptionHeaderView dataBindingView) {
	}
	
	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final SecondarySubscriptionHeaderView dataBindingView) {
	}
	
	@Override
	public final View buildView(ViewGroup parent) {
		// The view is sized to the parent's width and wraps its height.
		SecondarySubscriptionHeaderView view = new SecondarySubscriptionHeaderView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
	
	@Override
	public final void bind(final SecondarySubscriptionHeaderView view) {
		super.bind(view);
	}
	
	@Override
	public final void bind(final SecondarySubscriptionHeaderView view, EpoxyModel<?> previousModel) {
		// With no attributes of its own there is nothing to diff, so both branches end in just the
		// base bind.
		if (!(previousModel instanceof SecondarySubscriptionHeaderViewModel_)) {
			bind(view);
			return;
		}
		super.bind(view);
	}
	
	@Override
	public final void unbind(SecondarySubscriptionHeaderView view) {
		super.unbind(view);
	}
	
	@Override
	public final String toString() {
		return "SecondarySubscriptionHeaderViewModel_{" +
				"}" + super.toString();
	}
	
	@Override
	public final int getDefaultLayout() {
		// Views come only from buildView, so a request for a layout resource fails here.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}
	
	@Override
	public final int getViewType() {
		return 0;
	}
	
	@Override
	public final void handlePreBind(final EpoxyViewHolder holder, final SecondarySubscriptionHeaderView view, final int position) {
		// With no fields of its own, only a change to base state can trip this check.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}
	
	@Override
	public final void handlePostBind(final SecondarySubscriptionHeaderView view, final int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SecondarySubscriptionHeaderViewModel_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		// 31^4: the factor left by the attributes that add nothing to the hash
		int result = super.hashCode() * 923521;
		// Example: a base hash of 2 gives 1847042, and larger values wrap as ordinary int
		// arithmetic.
		return result;
	}
	
	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Taking every span gives this header a full line in a grid.
		return totalSpanCount;
	}
	
	public SecondarySubscriptionHeaderViewModel_() {
		// Every instance starts with this id, so adding two of these to one controller needs an id
		// call on at least one of them.
		super.id("secondarySubscriptionHeader");
	}
}
