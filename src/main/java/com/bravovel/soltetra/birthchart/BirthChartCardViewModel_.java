/*
 * An Epoxy model for BirthChartCardView, with a required non-null list of BirthChartData and an
 * optional planet-pressed callback. data(...) rejects null and marks bit 0, and addTo fails if
 * that bit was never set. A full bind pushes both values to the view, and unbind clears the
 * callback. A bind against a previous model of the same class resets the data only when the lists
 * differ by equals. It resets the callback only when one model has a callback and the other does
 * not. equals and hashCode use the same rules, so they count a callback only as present or absent.
 */
package com.bravovel.soltetra.birthchart;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bravovel.soltetra.server.BirthChartDetail;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model representation of {@link BirthChartCardView}.
 */
public final class BirthChartCardViewModel_ extends EpoxyModel<BirthChartCardView>
        implements GeneratedModel<BirthChartCardView> {
    /**
     * Bit 0 is set by data(...) and checked in addTo; the callback setter sets no bit because its
     * default is null.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

    @NonNull
    public List<? extends BirthChartData> data_List;
    public Function1<? super BirthChartDetail.Planet, Unit> planetPressedCallback_Function1 = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setData");
        }
    }

    public BirthChartCardViewModel_ data(@NonNull List<? extends BirthChartData> data) {
        // A null list fails here, before any bit or field changes.
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.data_List = data;
        return this;
    }

    public BirthChartCardViewModel_ planetPressedCallback(
            Function1<? super BirthChartDetail.Planet, Unit> planetPressedCallback) {
        onMutation();
        this.planetPressedCallback_Function1 = planetPressedCallback;
        return this;
    }

    @Override
    public void unbind(BirthChartCardView view) {
        // Clearing the callback keeps a recycled view from holding the previous item's lambda.
        view.setPlanetPressedCallback(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(BirthChartCardView view) {
        // The cast changes only the static type, since the elements are BirthChartData or its
        // subtypes.
        view.setData((List<BirthChartData>) data_List);
        view.setPlanetPressedCallback(planetPressedCallback_Function1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(BirthChartCardView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof BirthChartCardViewModel_)) {
            // For a previous model of another class, nothing can be compared, so a full bind runs.
            bind(view);
            return;
        }
        BirthChartCardViewModel_ that = (BirthChartCardViewModel_) previousModel;
        // The lists are compared with List.equals, element by element, so an equal but separate
        // list skips setData.
        if (data_List != null ? !data_List.equals(that.data_List) : that.data_List != null) {
            view.setData((List<BirthChartData>) data_List);
        }
        // The callback is compared only by whether it is null. For example, a previous model
        // without a callback and a current one with it gives true != false, and
        // setPlanetPressedCallback runs.
        if ((planetPressedCallback_Function1 == null) != (that.planetPressedCallback_Function1 == null)) {
            view.setPlanetPressedCallback(planetPressedCallback_Function1);
        }
    }

    @Override
    public void handlePostBind(final BirthChartCardView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final BirthChartCardView view, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BirthChartCardViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BirthChartCardViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public View buildView(ViewGroup parent) {
        BirthChartCardView view = new BirthChartCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final BirthChartCardView view) {
        // Visibility events go to the base model, unlike AstrologerViewModel_, which ignores them.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final BirthChartCardView view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public String toString() {
        return "BirthChartCardViewModel_{"
                + "data_List=" + data_List
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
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
        // This matches the presence-only rule in bind, so two models with different non-null
        // callbacks are equal.
        if ((planetPressedCallback_Function1 == null) != (that.planetPressedCallback_Function1 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with the usual 31 multiplier, and a null list adds 0.
        result = 31 * result + (data_List != null ? data_List.hashCode() : 0);
        // The callback adds 1 or 0, matching equals, so models that compare equal also hash alike.
        result = 31 * result + (planetPressedCallback_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
