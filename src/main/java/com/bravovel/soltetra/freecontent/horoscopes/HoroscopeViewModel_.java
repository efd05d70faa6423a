package com.bravovel.soltetra.freecontent.horoscopes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.google.firebase.components.OptionalProvider$$ExternalSyntheticLambda2;

import java.util.BitSet;

/**
 * Epoxy model showing a Horoscope in a HoroscopeView, with optional click and visibility
 * listeners. horoscopeData is required.
 */
public final class HoroscopeViewModel_ extends EpoxyModel implements GeneratedModel<HoroscopeView> {

    @NonNull
    public Horoscope horoscopeData_Horoscope;
    public OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Bit 0 marks that horoscopeData was set, and addTo requires it.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    public View.OnClickListener clickListener_OnClickListener = null;

    /**
     * null is accepted and leaves the view without a click listener on bind.
     */
    public final HoroscopeViewModel_ clickListener(HoroscopeDialogFragment$invalidate$1$showContent$1$$ExternalSyntheticLambda0 clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public final HoroscopeViewModel_ horoscopeData(@NonNull Horoscope horoscope) {
        if (horoscope != null) {
            this.assignedAttributes_epoxyGeneratedModel.set(0);
            onMutation();
            this.horoscopeData_Horoscope = horoscope;
            return this;
        }
        throw new IllegalArgumentException("horoscopeData cannot be null");
    }

    public final HoroscopeViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    public final HoroscopeViewModel_ onVisibilityStateChanged(OptionalProvider$$ExternalSyntheticLambda2 listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public final void onVisibilityChanged(Object obj) {
        HoroscopeView horoscopeView = (HoroscopeView) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, final Object obj) {
        HoroscopeView horoscopeView = (HoroscopeView) obj;
        // Without a listener, visibility state changes are ignored.
        OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(i, this, horoscopeView);
        }
    }

    @Override
    public final String toString() {
        return "HoroscopeViewModel_{horoscopeData_Horoscope=" + this.horoscopeData_Horoscope + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        ((HoroscopeView) obj).setClickListener(null);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        addWithDebugValidation(epoxyController);
        if (this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setHoroscopeData");
    }

    @Override
    public final void bind(final Object obj) {
        HoroscopeView horoscopeView = (HoroscopeView) obj;
        horoscopeView.setHoroscopeData(this.horoscopeData_Horoscope);
        horoscopeView.setClickListener(this.clickListener_OnClickListener);
    }

    @Override
    public final void handlePostBind(final int i, final Object obj) {
        HoroscopeView horoscopeView = (HoroscopeView) obj;
        validateStateHasNotChangedSinceAdded(i, "The model was changed during the bind call.");
    }

    @Override
    public final void handlePreBind(Object obj, int i) {
        HoroscopeView horoscopeView = (HoroscopeView) obj;
        validateStateHasNotChangedSinceAdded(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(final EpoxyModel epoxyModel, final Object obj) {
        HoroscopeView horoscopeView = (HoroscopeView) obj;
        if (!(epoxyModel instanceof HoroscopeViewModel_)) {
            horoscopeView.setHoroscopeData(this.horoscopeData_Horoscope);
            horoscopeView.setClickListener(this.clickListener_OnClickListener);
            return;
        }
        HoroscopeViewModel_ horoscopeViewModel_ = (HoroscopeViewModel_) epoxyModel;
        Horoscope horoscope = this.horoscopeData_Horoscope;
        if (horoscope != null) {
            if (!horoscope.equals(horoscopeViewModel_.horoscopeData_Horoscope)) {
                horoscopeView.setHoroscopeData(this.horoscopeData_Horoscope);
            }
        } else if (horoscopeViewModel_.horoscopeData_Horoscope != null) {
            horoscopeView.setHoroscopeData(this.horoscopeData_Horoscope);
        }
        // Listeners are compared only by presence. Replacing one non-null listener with another
        // does not push the new one to the view here.
        if ((horoscopeViewModel_.clickListener_OnClickListener == null) != (this.clickListener_OnClickListener == null)) {
            horoscopeView.setClickListener(this.clickListener_OnClickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        HoroscopeView horoscopeView = new HoroscopeView(viewGroup.getContext());
        horoscopeView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return horoscopeView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HoroscopeViewModel_) || !super.equals(obj)) {
            return false;
        }
        HoroscopeViewModel_ horoscopeViewModel_ = (HoroscopeViewModel_) obj;
        horoscopeViewModel_.getClass();
        // Listeners count only by whether they are null, matching hashCode. Models that differ
        // only in listener instance are equal.
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (horoscopeViewModel_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        Horoscope horoscope = this.horoscopeData_Horoscope;
        if (horoscope != null ? !horoscope.equals(horoscopeViewModel_.horoscopeData_Horoscope) : horoscopeViewModel_.horoscopeData_Horoscope != null) {
            return false;
        }
        return (this.clickListener_OnClickListener == null) == (horoscopeViewModel_.clickListener_OnClickListener == null);
    }

    @Override
    public final int getSpanSize(int i) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // This is a base-31 polynomial: super*31^6 + visibilityPresent*31^3 + horoscopeHash*31 +
        // clickPresent. 29791 is 31^3 and 961 is 31^2. For example, with all parts 0 except
        // clickPresent = 1, the result is 1.
        int hashCode = ((((super.hashCode() * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961) + (this.horoscopeData_Horoscope != null ? this.horoscopeData_Horoscope.hashCode() : 0)) * 31;
        return hashCode + (this.clickListener_OnClickListener != null ? 1 : 0);
    }
}
