/*
 * Describes one full-width PaywallTwoHeaderView row for an Epoxy list. The controller adds the
 * model, buildView creates the view in code, and bind pushes the single header string into it. The
 * header setter calls onMutation before storing the value, so a change made after the model is in
 * a controller is caught. handlePreBind and handlePostBind check the state against what was
 * recorded when the model was added. Besides base state, equals and hashCode cover only the
 * header, so diffing redraws a row only when its text changes.
 */
package com.bravovel.soltetra.subscriptions.paywall;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class PaywallTwoHeaderViewModel_ extends EpoxyModel<PaywallTwoHeaderView> implements GeneratedModel<PaywallTwoHeaderView> {
	
	/**
	 * Stays null until header is called, and a full bind still passes null to setHeader.
	 */
	public String header_String = null;
	
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs the base class's add-time validation after the base add.
		addWithDebugValidation(controller);
	}
	
	public final PaywallTwoHeaderViewModel_ header(String header) {
		onMutation();
		this.header_String = header;
		return this;
	}
	
	@Override
	public final PaywallTwoHeaderViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public PaywallTwoHeaderViewModel_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public PaywallTwoHeaderViewModel_ id(CharSequence key) {
		super.id(key);
		return this;
	}
	
	@Override
	public final void onVisibilityStateChanged(int visibilityState,
			final PaywallTwoHeaderView dataBindingView) {
	}
	
	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaywallTwoHeaderView dataBindingView) {
	}
	
	@Override
	public final View buildView(ViewGroup parent) {
		// Matching the parent's width and wrapping the height makes the row fill the list width
		// and size itself to its content.
		PaywallTwoHeaderView view = new PaywallTwoHeaderView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
	
	@Override
	public final void bind(final PaywallTwoHeaderView view) {
		super.bind(view);
		view.setHeader(header_String);
	}
	
	@Override
	public final void bind(final PaywallTwoHeaderView view, EpoxyModel<?> previousModel) {
		// A previous model of another type gives nothing to diff against, so the full bind runs
		// instead.
		if (!(previousModel instanceof PaywallTwoHeaderViewModel_)) {
			bind(view);
			return;
		}
		PaywallTwoHeaderViewModel_ that = (PaywallTwoHeaderViewModel_) previousModel;
		super.bind(view);
		// This is a null-safe compare: "Pro" followed by "Pro" skips setHeader, while "Pro"
		// followed by null calls it with null.
		if ((header_String != null ? !header_String.equals(that.header_String) : that.header_String != null)) {
			view.setHeader(header_String);
		}
	}
	
	@Override
	public final void unbind(PaywallTwoHeaderView view) {
		super.unbind(view);
	}
	
	@Override
	public final String toString() {
		return "PaywallTwoHeaderViewModel_{" +
				"header_String=" + header_String +
				"}" + super.toString();
	}
	
	@Override
	public final int getDefaultLayout() {
		// Views come only from buildView, so any path that asks for a layout resource fails here.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}
	
	@Override
	public final int getViewType() {
		return 0;
	}
	
	@Override
	public final void handlePreBind(final EpoxyViewHolder holder, final PaywallTwoHeaderView view, final int position) {
		// Throws if the state recorded when the model was added no longer matches at bind time.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}
	
	@Override
	public final void handlePostBind(final PaywallTwoHeaderView view, final int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PaywallTwoHeaderViewModel_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		PaywallTwoHeaderViewModel_ that = (PaywallTwoHeaderViewModel_) o;
		if ((header_String != null ? !header_String.equals(that.header_String) : that.header_String != null)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		int result = super.hashCode();
		// 31^5: the factor left by the attributes that add nothing to the hash
		result = 28629151 * result + (header_String != null ? header_String.hashCode() : 0);
		return result;
	}
	
	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Returning the whole span count makes the row take a full line in a grid.
		return totalSpanCount;
	}
	
	public PaywallTwoHeaderViewModel_() {
		// Every instance starts with this same id, so two of these in one controller each need
		// their own id call.
		super.id("paywallTwoHeaderView");
	}
}
