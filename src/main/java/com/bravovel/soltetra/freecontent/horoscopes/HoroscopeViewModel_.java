/*
 * Describes one full-width horoscope row in an Epoxy list. It carries a Horoscope, an optional
 * click listener and an optional visibility listener, and applies the first two to a HoroscopeView
 * when bound. Setters record the change through onMutation and return the model for chaining, and
 * addTo throws if the Horoscope was never set. unbind clears the click listener so a recycled view
 * drops the previous row's handler. equals and hashCode compare the Horoscope by value but compare
 * both listeners only by whether they are present.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public final class HoroscopeViewModel_ extends EpoxyModel<HoroscopeView> implements GeneratedModel<HoroscopeView> {

    @NonNull
    public Horoscope horoscopeData_Horoscope;
    public OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Bit 0 records that horoscopeData was set, and addTo reads it.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    /**
     * Null unless clickListener is called; a null value is passed to the view on bind.
     */
    public View.OnClickListener clickListener_OnClickListener = null;

    public HoroscopeViewModel_ clickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public HoroscopeViewModel_ horoscopeData(@NonNull Horoscope horoscope) {
        if (horoscope == null) {
            throw new IllegalArgumentException("horoscopeData cannot be null");
        }
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.horoscopeData_Horoscope = horoscope;
        return this;
    }

    @Override
    public HoroscopeViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public HoroscopeViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HoroscopeViewModel_, HoroscopeView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull HoroscopeView object) {
        // The visibility listener, if present, is called before the base model's own handling.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "HoroscopeViewModel_{horoscopeData_Horoscope=" + this.horoscopeData_Horoscope + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
    }

    @Override
    public void unbind(@NonNull HoroscopeView object) {
        super.unbind(object);
        // Clearing the listener keeps a recycled view from firing this row's handler.
        object.setClickListener(null);
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setHoroscopeData");
        }
    }

    @Override
    public void bind(@NonNull HoroscopeView object) {
        // super.bind runs before the row data and listener are applied.
        super.bind(object);
        object.setHoroscopeData(this.horoscopeData_Horoscope);
        object.setClickListener(this.clickListener_OnClickListener);
    }

    @Override
    public void handlePostBind(HoroscopeView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HoroscopeView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(@NonNull HoroscopeView object, @NonNull EpoxyModel previousModel) {
        if (!(previousModel instanceof HoroscopeViewModel_)) {
            // A previous model of another type gives nothing to compare against, so a full bind
            // runs.
            bind(object);
            return;
        }
        HoroscopeViewModel_ that = (HoroscopeViewModel_) previousModel;
        super.bind(object);
        if (this.horoscopeData_Horoscope != null ? !this.horoscopeData_Horoscope.equals(that.horoscopeData_Horoscope) : that.horoscopeData_Horoscope != null) {
            object.setHoroscopeData(this.horoscopeData_Horoscope);
        }
        // The listener is set again only when it goes from null to non-null or back. Two different
        // non-null listeners count as unchanged here, which matches equals.
        if ((that.clickListener_OnClickListener == null) != (this.clickListener_OnClickListener == null)) {
            object.setClickListener(this.clickListener_OnClickListener);
        }
    }

    @Override
    public HoroscopeView buildView(@NonNull ViewGroup parent) {
        HoroscopeView v = new HoroscopeView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HoroscopeViewModel_) || !super.equals(o)) {
            return false;
        }
        HoroscopeViewModel_ that = (HoroscopeViewModel_) o;
        // Listeners compare by presence only. For example, two models with the same Horoscope and
        // different non-null click listeners are equal.
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (this.horoscopeData_Horoscope != null ? !this.horoscopeData_Horoscope.equals(that.horoscopeData_Horoscope) : that.horoscopeData_Horoscope != null) {
            return false;
        }
        return (this.clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the row span the whole grid width.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        // A present listener adds 1 and an absent one 0, which keeps the hash consistent with
        // presence-only equality. With base hash h, Horoscope hash d, no visibility listener and a
        // click listener set, the result is ((31h + 0) * 31 + d) * 31 + 1.
        hashCode = 31 * hashCode + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.horoscopeData_Horoscope != null ? this.horoscopeData_Horoscope.hashCode() : 0);
        hashCode = 31 * hashCode + (this.clickListener_OnClickListener != null ? 1 : 0);
        return hashCode;
    }
}
