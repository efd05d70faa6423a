/*
 * Describes one full-width ProductSecondaryOfferView row for an Epoxy list, built in code, with a
 * required product item and an optional click listener. product must be set before addTo, or addTo
 * throws, and the setters call onMutation so changes made after adding are caught. A full bind
 * sets the product, then the listener. The diffing bind, given a previous model of the same type,
 * sets only what changed, and unbind clears the listener. Both visibility overrides are empty and
 * do nothing.
 */
package com.bravovel.soltetra.subscriptions.paywall;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class ProductSecondaryOfferViewModel_ extends EpoxyModel<ProductSecondaryOfferView> implements GeneratedModel<ProductSecondaryOfferView> {
	
	/**
	 * Bit 0 marks that product was called, and addTo throws without it.
	 */
	public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
	@NonNull
	public ProductOfferItemUi product_ProductOfferItemUi;
	public View.OnClickListener clickListener_OnClickListener = null;
	
	@Override
	public final void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// Runs after the base add steps, so a controller build that forgets product fails with
		// this message.
		if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
			throw new IllegalStateException("A value is required for setProduct");
		}
	}
	
	public final ProductSecondaryOfferViewModel_ product(@NonNull ProductOfferItemUi product) {
		assignedAttributes_epoxyGeneratedModel.set(0);
		onMutation();
		this.product_ProductOfferItemUi = product;
		return this;
	}
	
	public final ProductSecondaryOfferViewModel_ clickListener(
			View.OnClickListener clickListener) {
		onMutation();
		this.clickListener_OnClickListener = clickListener;
		return this;
	}
	
	@Override
	public final ProductSecondaryOfferViewModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public ProductSecondaryOfferViewModel_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public ProductSecondaryOfferViewModel_ id(CharSequence key) {
		super.id(key);
		return this;
	}
	
	/**
	 * Left empty and without a call to super, so this row does nothing on visibility state events.
	 */
	@Override
	public final void onVisibilityStateChanged(int visibilityState,
			final ProductSecondaryOfferView dataBindingView) {
	}
	
	@Override
	public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final ProductSecondaryOfferView dataBindingView) {
	}
	
	@Override
	public final View buildView(ViewGroup parent) {
		ProductSecondaryOfferView view = new ProductSecondaryOfferView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
	
	@Override
	public final void bind(final ProductSecondaryOfferView view) {
		super.bind(view);
		view.setProduct(product_ProductOfferItemUi);
		view.setClickListener(clickListener_OnClickListener);
	}
	
	@Override
	public final void bind(final ProductSecondaryOfferView view, EpoxyModel<?> previousModel) {
		// A previous model of another type gives nothing to compare, so the full bind runs.
		if (!(previousModel instanceof ProductSecondaryOfferViewModel_)) {
			bind(view);
			return;
		}
		ProductSecondaryOfferViewModel_ that = (ProductSecondaryOfferViewModel_) previousModel;
		super.bind(view);
		// A product change is judged by ProductOfferItemUi.equals, so an item equal to the
		// previous one skips setProduct.
		if ((product_ProductOfferItemUi != null ? !product_ProductOfferItemUi.equals(that.product_ProductOfferItemUi) : that.product_ProductOfferItemUi != null)) {
			view.setProduct(product_ProductOfferItemUi);
		}
		// The listener is pushed only when its presence changes, so a different non-null listener
		// is not set on this path.
		if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
			view.setClickListener(clickListener_OnClickListener);
		}
	}
	
	@Override
	public final void unbind(ProductSecondaryOfferView view) {
		super.unbind(view);
		// Clearing the listener on unbind drops the view's reference to it before reuse.
		view.setClickListener(null);
	}
	
	@Override
	public final String toString() {
		return "ProductSecondaryOfferViewModel_{" +
				"product_ProductOfferItemUi=" + product_ProductOfferItemUi +
				", clickListener_OnClickListener=" + clickListener_OnClickListener +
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
	public final void handlePreBind(final EpoxyViewHolder holder, final ProductSecondaryOfferView view, final int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}
	
	@Override
	public final void handlePostBind(final ProductSecondaryOfferView view, final int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ProductSecondaryOfferViewModel_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ProductSecondaryOfferViewModel_ that = (ProductSecondaryOfferViewModel_) o;
		// The product is compared null-safely, like the diffing bind.
		if ((product_ProductOfferItemUi != null ? !product_ProductOfferItemUi.equals(that.product_ProductOfferItemUi) : that.product_ProductOfferItemUi != null)) {
			return false;
		}
		// Only the listener's presence counts, so two models with different non-null listeners are
		// equal.
		if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		int result = super.hashCode();
		// 31^5: the factor left by the attributes that add nothing to the hash
		result = 28629151 * result + (product_ProductOfferItemUi != null ? product_ProductOfferItemUi.hashCode() : 0);
		result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
		return result;
	}
	
	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Taking every span gives this row a full line in a grid.
		return totalSpanCount;
	}
	
	public ProductSecondaryOfferViewModel_() {
		// Every instance starts with this id, so two rows of this type in one controller each need
		// their own id call.
		super.id("productSecondaryOffer");
	}
}
