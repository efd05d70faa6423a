/*
 * Describes a full-width PaywallOneOfferView row in an Epoxy list. It carries a product, a
 * subscription, a buy click listener and a visibility-state listener, all null by default, and
 * addTo requires none of them. A controller sets them through chained setters, each of which calls
 * onMutation first, and then adds the model. Epoxy builds the view in code, binds product, click
 * listener and subscription, and clears the click listener on unbind. equals and hashCode count
 * the two listeners only as present or absent, so the diffing bind compares products and
 * subscriptions by value but click listeners only by nullness.
 */
package com.bravovel.soltetra.subscriptions.paywall;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class PaywallOneOfferViewModel_ extends EpoxyModel<PaywallOneOfferView> implements GeneratedModel<PaywallOneOfferView> {
    /**
     * While this is null, visibility-state events are dropped.
     */
    public OnModelVisibilityStateChangedListener<PaywallOneOfferViewModel_, PaywallOneOfferView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Product, subscription and click listener all start null, and a full bind passes the stored
     * value, null included, to the view.
     */
    public ProductOfferItemUi product_ProductOfferItemUi = null;

    public SubscriptionOfferUiItem subscription_SubscriptionOfferUiItem = null;

    public View.OnClickListener buyClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time for the pre-bind and post-bind checks; no
        // attribute is required, so nothing else is checked.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final PaywallOneOfferView object, final int position) {
        // Throws if the model's hash now differs from the one recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final PaywallOneOfferView object, final int position) {
        // The same check runs after binding, to catch changes made from inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaywallOneOfferView object) {
        // visibility changes are not tracked for this model
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final PaywallOneOfferView object) {
        PaywallOneOfferView view = (PaywallOneOfferView) object;
        OnModelVisibilityStateChangedListener<PaywallOneOfferViewModel_, PaywallOneOfferView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        // When no listener is set nothing happens; otherwise the model itself, the view and the
        // new state are passed back.
        if (listener != null)  {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    /**
     * Register a listener that will be called when the visibility state of this model's view changes.
     *
     * @param listener Called when the view's visibility state changes, with the model and view passed as arguments
     */
    public PaywallOneOfferViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PaywallOneOfferViewModel_, PaywallOneOfferView> listener) {
        // Because equals sees listeners only as null or non-null, replacing one non-null listener
        // with another leaves the model's hash unchanged.
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Null is accepted and clears the product.
     */
    public PaywallOneOfferViewModel_ product(ProductOfferItemUi product) {
        onMutation();
        this.product_ProductOfferItemUi = product;
        return this;
    }

    /**
     * Null is accepted; unbind also sets the view's listener back to null.
     */
    public PaywallOneOfferViewModel_ buyClickListener(View.OnClickListener buyClickListener) {
        onMutation();
        this.buyClickListener_OnClickListener = buyClickListener;
        return this;
    }

    /**
     * Null is accepted and clears the subscription.
     */
    public PaywallOneOfferViewModel_ subscription(SubscriptionOfferUiItem subscription) {
        onMutation();
        this.subscription_SubscriptionOfferUiItem = subscription;
        return this;
    }

    /**
     * Clears the click listener so a recycled view no longer holds the callback of a model it is
     * not bound to.
     */
    @Override
    public void unbind(final PaywallOneOfferView object) {
        ((PaywallOneOfferView) object).setBuyClickListener(null);
    }

    @Override
    public PaywallOneOfferViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaywallOneOfferViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PaywallOneOfferViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is built in code, filling the parent's width and wrapping its content's height.
        PaywallOneOfferView v = new PaywallOneOfferView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // Returns 0 instead of a layout id, because getDefaultLayout has none and throws.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaywallOneOfferViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaywallOneOfferViewModel_ that = (PaywallOneOfferViewModel_) o;
        // Listeners count only as present or absent, so two different non-null listeners compare
        // equal.
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Products and subscriptions compare with their own equals; two nulls count as equal.
        if ((product_ProductOfferItemUi != null ? !product_ProductOfferItemUi.equals(that.product_ProductOfferItemUi) : that.product_ProductOfferItemUi != null)) {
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
    public int hashCode() {
        int result = super.hashCode();
        // empty slots keep the hash layout of the generated model
        result = 31 * 31 * result;
        // Example: with a base hash of 1, only the visibility listener set and everything else
        // null, the steps give 961, 29792, 923552, 28630112 and 887533472, and the last multiply
        // wraps to 1743733856.
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (product_ProductOfferItemUi != null ? product_ProductOfferItemUi.hashCode() : 0);
        result = 31 * result + (subscription_SubscriptionOfferUiItem != null ? subscription_SubscriptionOfferUiItem.hashCode() : 0);
        result = 31 * result + (buyClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaywallOneOfferViewModel_{" +
                "product_ProductOfferItemUi=" + product_ProductOfferItemUi +
                ", subscription_SubscriptionOfferUiItem=" + subscription_SubscriptionOfferUiItem +
                ", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(final PaywallOneOfferView object) {
        PaywallOneOfferView view = (PaywallOneOfferView) object;
        // Every stored value is passed to the view, including nulls.
        view.setProduct(product_ProductOfferItemUi);
        view.setBuyClickListener(buyClickListener_OnClickListener);
        view.setSubscription(subscription_SubscriptionOfferUiItem);
    }

    @Override
    public void bind(final PaywallOneOfferView object, final EpoxyModel<?> previousModel) {
        PaywallOneOfferView view = (PaywallOneOfferView) object;
        // If the previous model is of another type, all three attributes are set outright.
        if (!(previousModel instanceof PaywallOneOfferViewModel_)) {
            view.setProduct(product_ProductOfferItemUi);
            view.setBuyClickListener(buyClickListener_OnClickListener);
            view.setSubscription(subscription_SubscriptionOfferUiItem);
            return;
        }
        PaywallOneOfferViewModel_ that = (PaywallOneOfferViewModel_) previousModel;
        if ((product_ProductOfferItemUi != null ? !product_ProductOfferItemUi.equals(that.product_ProductOfferItemUi) : that.product_ProductOfferItemUi != null)) {
            view.setProduct(product_ProductOfferItemUi);
        }
        // Only a change between null and non-null reaches the view; a different non-null listener
        // that replaces an older one is not pushed here.
        if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
            view.setBuyClickListener(buyClickListener_OnClickListener);
        }
        if ((subscription_SubscriptionOfferUiItem != null ? !subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null)) {
            view.setSubscription(subscription_SubscriptionOfferUiItem);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row take a whole grid row.
        return totalSpanCount;
    }
}
