/*
 * Describes one full-width PaywallOneHeaderView row for an Epoxy list. A controller sets the
 * required header through showHeader and then adds the model; Epoxy builds the view in code and
 * hands it the header. A one-bit BitSet records whether showHeader was called, so addTo can reject
 * a model without a header. equals and hashCode add only the header to the base fields, and Epoxy
 * uses them both for diffing and for its checks that the model was not changed after being added.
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

public final class PaywallOneHeaderViewModel_ extends EpoxyModel<PaywallOneHeaderView> implements GeneratedModel<PaywallOneHeaderView> {
    /**
     * Bit 0 is set by showHeader and read by addTo.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

    @NonNull
    public PaywallOneHeaderView.Header showHeader_Header;

    public PaywallOneHeaderViewModel_() {
        // Every instance starts with the same string id, so a controller adding several of these
        // must call one of the id methods to tell them apart.
        super.id("paywallOneHeaderView");
    }

    @Override
    public PaywallOneHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaywallOneHeaderViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PaywallOneHeaderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is built in code with the parent's context, filling the parent's width and
        // wrapping its content's height.
        PaywallOneHeaderView v = new PaywallOneHeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added and its state recorded before the header check, so a missing header
        // throws only after the model is already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for showHeader");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final PaywallOneHeaderView object, final int position) {
        // Compares the current hash with the one recorded in addTo and throws if the model was
        // mutated after being added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final PaywallOneHeaderView object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(final PaywallOneHeaderView object) {
        // nothing to release
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaywallOneHeaderView object) {
        // visibility changes are not tracked for this model
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final PaywallOneHeaderView object) {
        // visibility state changes are not tracked for this model
    }

    public PaywallOneHeaderViewModel_ showHeader(@NonNull PaywallOneHeaderView.Header showHeader) {
        // The @NonNull annotation does not stop a null at run time, so this explicit check does.
        if (showHeader == null) {
            throw new IllegalArgumentException("showHeader cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation runs before the field changes, so the base model can react to a change made
        // after the model was added.
        onMutation();
        this.showHeader_Header = showHeader;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row take a whole grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaywallOneHeaderViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaywallOneHeaderViewModel_ that = (PaywallOneHeaderViewModel_) o;
        // Headers are compared with their own equals, and two null headers count as equal.
        if ((showHeader_Header != null ? !showHeader_Header.equals(that.showHeader_Header) : that.showHeader_Header != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four empty slots precede the attributes
        result = 31 * 31 * 31 * 31 * result;
        // Example: with a base hash of 1 and a header hash of 5, the multiply gives 923521, and
        // then 31 × 923521 + 5 = 28629156; larger values wrap around in int arithmetic.
        result = 31 * result + (showHeader_Header != null ? showHeader_Header.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaywallOneHeaderViewModel_{" +
                "showHeader_Header=" + showHeader_Header +
                "}" + super.toString();
    }

    /**
     * Pushes the header to the view unconditionally.
     */
    @Override
    public void bind(final PaywallOneHeaderView object) {
        ((PaywallOneHeaderView) object).showHeader(showHeader_Header);
    }

    /**
     * If the previous model is of another type, the header is set outright; otherwise showHeader
     * runs only when the header differs by equals.
     */
    @Override
    public void bind(final PaywallOneHeaderView object, final EpoxyModel<?> previousModel) {
        PaywallOneHeaderView view = (PaywallOneHeaderView) object;
        if (!(previousModel instanceof PaywallOneHeaderViewModel_)) {
            view.showHeader(showHeader_Header);
            return;
        }
        PaywallOneHeaderViewModel_ that = (PaywallOneHeaderViewModel_) previousModel;
        if ((showHeader_Header != null ? !showHeader_Header.equals(that.showHeader_Header) : that.showHeader_Header != null)) {
            view.showHeader(showHeader_Header);
        }
    }
}
