/*
 * Describes a PaywallThreeOfferView item that fills its parent in both directions. It carries a
 * required subscription, a blur container, a view height, a buy click listener and a
 * visibility-state listener. Setters call onMutation and record in a four-bit BitSet which
 * attributes were set, and addTo checks only the subscription bit. A full bind pushes the click
 * listener, blur container, subscription and height to the view in that order. The diffing bind
 * repeats only the attributes that changed, comparing click listeners by nullness, the blur
 * container and subscription with equals, and the height as an int.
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

public final class PaywallThreeOfferViewModel_ extends EpoxyModel<PaywallThreeOfferView> implements GeneratedModel<PaywallThreeOfferView> {
    /**
     * Bit 0 is the subscription, 1 the blur container, 2 the height and 3 the click listener, each
     * set by the matching setter.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

    public OnModelVisibilityStateChangedListener<PaywallThreeOfferViewModel_, PaywallThreeOfferView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @NonNull
    public SubscriptionOfferUiItem subscription_SubscriptionOfferUiItem;

    /**
     * Passed to the view's setupBlur, and compared with equals both in equals and in the diffing
     * bind.
     */
    public ViewGroup setupBlur_ViewGroup = null;

    /**
     * When setupViewHeight is never called this stays 0, and a full bind passes that 0 to the
     * view.
     */
    public int setupViewHeight_Int = 0;

    /**
     * Compared only by nullness; unbind sets the view's listener back to null.
     */
    public View.OnClickListener buyClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the subscription is required; the blur container, height and click listener may
        // keep their defaults.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setSubscription");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final PaywallThreeOfferView object, final int position) {
        // Throws if the model's hash now differs from the one recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final PaywallThreeOfferView object, final int position) {
        // The same check runs after binding, to catch changes made from inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaywallThreeOfferView object) {
        // visibility changes are not tracked for this model
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final PaywallThreeOfferView object) {
        PaywallThreeOfferView view = (PaywallThreeOfferView) object;
        OnModelVisibilityStateChangedListener<PaywallThreeOfferViewModel_, PaywallThreeOfferView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        // When no listener is set nothing happens; otherwise the model, the view and the new state
        // are passed back.
        if (listener != null)  {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    /**
     * Clears the click listener so a recycled view no longer holds the callback of a model it is
     * not bound to.
     */
    @Override
    public void unbind(final PaywallThreeOfferView object) {
        ((PaywallThreeOfferView) object).setBuyClickListener(null);
    }

    public PaywallThreeOfferViewModel_ subscription(@NonNull SubscriptionOfferUiItem subscription) {
        // The @NonNull annotation does not stop a null at run time, so this explicit check does.
        if (subscription == null) {
            throw new IllegalArgumentException("subscription cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.subscription_SubscriptionOfferUiItem = subscription;
        return this;
    }

    public PaywallThreeOfferViewModel_ setupBlur(ViewGroup setupBlur) {
        // Null is allowed and still marks the attribute as set.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.setupBlur_ViewGroup = setupBlur;
        return this;
    }

    public PaywallThreeOfferViewModel_ setupViewHeight(int setupViewHeight) {
        // Any int is stored as given, including 0 and negative values.
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.setupViewHeight_Int = setupViewHeight;
        return this;
    }

    public PaywallThreeOfferViewModel_ buyClickListener(View.OnClickListener buyClickListener) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.buyClickListener_OnClickListener = buyClickListener;
        return this;
    }

    public PaywallThreeOfferViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PaywallThreeOfferViewModel_, PaywallThreeOfferView> listener) {
        // Because equals sees listeners only as null or non-null, replacing one non-null listener
        // with another leaves the model's hash unchanged.
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PaywallThreeOfferViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaywallThreeOfferViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PaywallThreeOfferViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        PaywallThreeOfferView v = new PaywallThreeOfferView(parent.getContext());
        // Both width and height match the parent, so the item takes the full size the list gives
        // it.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        if (!(o instanceof PaywallThreeOfferViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaywallThreeOfferViewModel_ that = (PaywallThreeOfferViewModel_) o;
        // Listeners count only as present or absent, so two different non-null listeners compare
        // equal.
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((subscription_SubscriptionOfferUiItem != null ? !subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null)) {
            return false;
        }
        // The blur container is compared with its own equals, and two nulls count as equal.
        if ((setupBlur_ViewGroup != null ? !setupBlur_ViewGroup.equals(that.setupBlur_ViewGroup) : that.setupBlur_ViewGroup != null)) {
            return false;
        }
        if (setupViewHeight_Int != that.setupViewHeight_Int) {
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
        // The listener flags add 1 or 0, matching equals, while the subscription and blur
        // container add their own hash codes.
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (subscription_SubscriptionOfferUiItem != null ? subscription_SubscriptionOfferUiItem.hashCode() : 0);
        result = 31 * result + (setupBlur_ViewGroup != null ? setupBlur_ViewGroup.hashCode() : 0);
        // The height is added as its own value; for example, a running value of 10 with a height
        // of 100 becomes 31 × 10 + 100 = 410.
        result = 31 * result + setupViewHeight_Int;
        result = 31 * result + (buyClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaywallThreeOfferViewModel_{" +
                "subscription_SubscriptionOfferUiItem=" + subscription_SubscriptionOfferUiItem +
                ", setupBlur_ViewGroup=" + setupBlur_ViewGroup +
                ", setupViewHeight_Int=" + setupViewHeight_Int +
                ", buyClickListener_OnClickListener=" + buyClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(final PaywallThreeOfferView object) {
        // Every stored value is passed to the view, including a null blur container and a zero
        // height.
        PaywallThreeOfferView view = (PaywallThreeOfferView) object;
        view.setBuyClickListener(buyClickListener_OnClickListener);
        view.setupBlur(setupBlur_ViewGroup);
        view.setSubscription(subscription_SubscriptionOfferUiItem);
        view.setupViewHeight(setupViewHeight_Int);
    }

    @Override
    public void bind(final PaywallThreeOfferView object, final EpoxyModel<?> previousModel) {
        PaywallThreeOfferView view = (PaywallThreeOfferView) object;
        // If the previous model is of another type, all four attributes are set as in the full
        // bind.
        if (!(previousModel instanceof PaywallThreeOfferViewModel_)) {
            view.setBuyClickListener(buyClickListener_OnClickListener);
            view.setupBlur(setupBlur_ViewGroup);
            view.setSubscription(subscription_SubscriptionOfferUiItem);
            view.setupViewHeight(setupViewHeight_Int);
            return;
        }
        PaywallThreeOfferViewModel_ that = (PaywallThreeOfferViewModel_) previousModel;
        // Only a change between null and non-null reaches the view; a different non-null listener
        // that replaces an older one is not pushed here.
        if ((buyClickListener_OnClickListener == null) != (that.buyClickListener_OnClickListener == null)) {
            view.setBuyClickListener(buyClickListener_OnClickListener);
        }
        if ((setupBlur_ViewGroup != null ? !setupBlur_ViewGroup.equals(that.setupBlur_ViewGroup) : that.setupBlur_ViewGroup != null)) {
            view.setupBlur(setupBlur_ViewGroup);
        }
        if ((subscription_SubscriptionOfferUiItem != null ? !subscription_SubscriptionOfferUiItem.equals(that.subscription_SubscriptionOfferUiItem) : that.subscription_SubscriptionOfferUiItem != null)) {
            view.setSubscription(subscription_SubscriptionOfferUiItem);
        }
        // A height change reaches the view only when the int differs from the previous model's.
        if (setupViewHeight_Int != that.setupViewHeight_Int) {
            view.setupViewHeight(setupViewHeight_Int);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the item take a whole grid row.
        return totalSpanCount;
    }
}
