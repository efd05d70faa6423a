package com.bravovel.soltetra.birthchart;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.bravovel.soltetra.server.BirthChartDetail;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model representation of {@link BirthChartCardView}.
 */
public final class BirthChartCardViewModel_ extends EpoxyModel
        implements GeneratedModel<BirthChartCardView> {
    /**
     * Bit 0 records that data(...) was called, and addTo requires it.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

    @NonNull
    public List<? extends BirthChartData> data_List;
    /**
     * This field is optional and stays null until planetPressedCallback(...) is called.
     */
    public Function1<? super BirthChartDetail.Planet, Unit> planetPressedCallback_Function1 = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setData");
        }
    }

    public final BirthChartCardViewModel_ data(@NonNull List data) {
        // Null is rejected before any state changes, so a failed call leaves both the bit and the
        // field untouched.
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.data_List = data;
        return this;
    }

    public final BirthChartCardViewModel_ planetPressedCallback(
            BirthChartFragment$invalidate$1$1$1$1 planetPressedCallback) {
        onMutation();
        this.planetPressedCallback_Function1 = planetPressedCallback;
        return this;
    }

    /**
     * Clearing the callback means a recycled view no longer holds this model's handler.
     */
    @Override
    public final void unbind(Object object) {
        ((BirthChartCardView) object).setPlanetPressedCallback(null);
    }

    @Override
    public final void bind(final Object object) {
        BirthChartCardView view = (BirthChartCardView) object;
        view.setData(data_List);
        view.setPlanetPressedCallback(planetPressedCallback_Function1);
    }

    @Override
    public final void bind(final EpoxyModel previousModel, Object object) {
        BirthChartCardView view = (BirthChartCardView) object;
        if (!(previousModel instanceof BirthChartCardViewModel_)) {
            view.setData(data_List);
            view.setPlanetPressedCallback(planetPressedCallback_Function1);
            return;
        }
        BirthChartCardViewModel_ that = (BirthChartCardViewModel_) previousModel;
        if (data_List != null ? !data_List.equals(that.data_List) : that.data_List != null) {
            view.setData(data_List);
        }
        // Callbacks are compared only by presence. Swapping one non-null callback for another does
        // not rebind, so the view keeps the earlier one.
        if ((planetPressedCallback_Function1 == null) != (that.planetPressedCallback_Function1 == null)) {
            view.setPlanetPressedCallback(planetPressedCallback_Function1);
        }
    }

    @Override
    public final void handlePostBind(final int position, Object object) {
        BirthChartCardView view = (BirthChartCardView) object;
        validateStateHasNotChangedSinceAdded(position, "The model was changed during the bind call.");
    }

    @Override
    public final void handlePreBind(Object object, int position) {
        BirthChartCardView view = (BirthChartCardView) object;
        validateStateHasNotChangedSinceAdded(position,
                "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Every model that uses this overload gets the same id from "card_view_id", so two such cards
     * in one build would collide.
     */
    public final BirthChartCardViewModel_ id() {
        id("card_view_id");
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BirthChartCardView view = new BirthChartCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, final Object object) {
        BirthChartCardView view = (BirthChartCardView) object;
    }

    @Override
    public final void onVisibilityChanged(Object object) {
        BirthChartCardView view = (BirthChartCardView) object;
    }

    @Override
    public final String toString() {
        return "BirthChartCardViewModel_{"
                + "data_List=" + data_List
                + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BirthChartCardViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BirthChartCardViewModel_ that = (BirthChartCardViewModel_) o;
        if (data_List != null ? !data_List.equals(that.data_List) : that.data_List != null) {
            return false;
        }
        // This uses the same presence-only rule as bind, which keeps equality in step with what
        // triggers a rebind.
        if ((planetPressedCallback_Function1 == null) != (that.planetPressedCallback_Function1 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // Example: if the base term is 0 and data hashes to 5, this gives 155. With a callback
        // set, the next line makes it 156.
        result = 31 * (result + (data_List != null ? data_List.hashCode() : 0));
        result = result + (planetPressedCallback_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
