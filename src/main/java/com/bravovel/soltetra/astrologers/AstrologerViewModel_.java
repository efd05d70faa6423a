/*
 * An Epoxy model that builds an AstrologerView in code and feeds it a single required Astrologer.
 * Calling astrologer(...) records that the value was set, and addTo refuses a model without it. A
 * full bind always pushes the astrologer to the view. A bind against a previous model of the same
 * class pushes it only when the two values differ by equals, so a recycled view skips a redundant
 * update. equals and hashCode combine the base model state with the astrologer, so a changed
 * astrologer makes the model compare as changed.
 */
package com.bravovel.soltetra.astrologers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model representation of {@link AstrologerView}.
 */
public final class AstrologerViewModel_ extends EpoxyModel<AstrologerView>
        implements GeneratedModel<AstrologerView> {
    @NonNull
    public Astrologer astrologer_Astrologer;

    /**
     * Bit 0 records that astrologer(...) was called, whatever value was passed, so addTo can tell
     * a set value from one never set.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after super.addTo, so the controller already holds the model when the
        // exception is thrown.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setAstrologer");
        }
    }

    public final AstrologerViewModel_ astrologer(@NonNull Astrologer astrologer) {
        assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation runs before the field changes, so the base class can detect a change made
        // after the model was added to a controller.
        onMutation();
        this.astrologer_Astrologer = astrologer;
        return this;
    }

    @Override
    public final void unbind(AstrologerView view) {
    }

    @Override
    public final void bind(final AstrologerView view) {
        view.setAstrologer(astrologer_Astrologer);
    }

    @Override
    public final void bind(final AstrologerView view, final EpoxyModel<?> previousModel) {
        // A previous model of another class has no field to compare, so the value is always set on
        // the view.
        if (!(previousModel instanceof AstrologerViewModel_)) {
            view.setAstrologer(astrologer_Astrologer);
            return;
        }
        AstrologerViewModel_ that = (AstrologerViewModel_) previousModel;
        // This is a null-safe comparison: two null values skip the update, while a null value
        // replacing a non-null one still calls setAstrologer(null).
        if (astrologer_Astrologer != null ? !astrologer_Astrologer.equals(that.astrologer_Astrologer) : that.astrologer_Astrologer != null) {
            view.setAstrologer(astrologer_Astrologer);
        }
    }

    @Override
    public final void handlePostBind(final AstrologerView view, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AstrologerView view, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final AstrologerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // buildView constructs the view directly, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    public final AstrologerView buildView(ViewGroup parent) {
        AstrologerView view = new AstrologerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, final AstrologerView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final AstrologerView view) {
    }

    @Override
    public final String toString() {
        return "AstrologerViewModel_{"
                + "astrologer_Astrologer=" + astrologer_Astrologer
                + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AstrologerViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AstrologerViewModel_ that = (AstrologerViewModel_) o;
        if (astrologer_Astrologer != null ? !astrologer_Astrologer.equals(that.astrologer_Astrologer) : that.astrologer_Astrologer != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The base hash is scaled before the astrologer's hash is added, and a null astrologer
        // adds 0.
        int result = super.hashCode() * 28629151;
        return result + (astrologer_Astrologer != null ? astrologer_Astrologer.hashCode() : 0);
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
