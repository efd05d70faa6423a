package com.bravovel.soltetra.freecontent.horoscopes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Epoxy model that shows a Header in a HeaderView built in code. data must be set before the model
 * is added to a controller.
 */
public final class HeaderViewModel_ extends EpoxyModel implements GeneratedModel<HeaderView> {

    @NonNull
    public Header data_Header;

    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

    /**
     * Bit 0 records that data was set, and addTo checks it. onMutation runs before the field
     * changes, so a change after adding is caught.
     */
    public final HeaderViewModel_ data(@NonNull Header header) {
        if (header != null) {
            this.assignedAttributes_epoxyGeneratedModel.set(0);
            onMutation();
            this.data_Header = header;
            return this;
        }
        throw new IllegalArgumentException("data cannot be null");
    }

    @Override
    public final int getSpanSize(int i) {
        // Returns the whole span count it receives, so the header fills a full row in a grid.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal models hash alike.
        int hashCode = super.hashCode() * 28629151;
        return hashCode + (this.data_Header != null ? this.data_Header.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Every model given this id shares the id "header".
     */
    public final HeaderViewModel_ id() {
        id("header");
        return this;
    }

    @Override
    public final void onVisibilityChanged(Object obj) {
        HeaderView headerView = (HeaderView) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, final Object obj) {
        HeaderView headerView = (HeaderView) obj;
    }

    @Override
    public final String toString() {
        return "HeaderViewModel_{data_Header=" + this.data_Header + "}" + super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        HeaderView headerView = (HeaderView) obj;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The model is added first, so a missing data value throws only after it is already in the
        // controller.
        epoxyController.addInternal(this);
        addWithDebugValidation(epoxyController);
        if (this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setData");
    }

    @Override
    public final void bind(final Object obj) {
        ((HeaderView) obj).setData(this.data_Header);
    }

    @Override
    public final void handlePostBind(final int i, final Object obj) {
        HeaderView headerView = (HeaderView) obj;
        validateStateHasNotChangedSinceAdded(i, "The model was changed during the bind call.");
    }

    @Override
    public final void handlePreBind(Object obj, int i) {
        HeaderView headerView = (HeaderView) obj;
        validateStateHasNotChangedSinceAdded(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(final EpoxyModel epoxyModel, final Object obj) {
        // For a previous model of this type, setData is called only when the header differs, which
        // avoids a redundant update. Any other previous model gets a full bind.
        HeaderView headerView = (HeaderView) obj;
        if (!(epoxyModel instanceof HeaderViewModel_)) {
            headerView.setData(this.data_Header);
            return;
        }
        HeaderViewModel_ headerViewModel_ = (HeaderViewModel_) epoxyModel;
        Header header = this.data_Header;
        Header header2 = headerViewModel_.data_Header;
        if (header != null) {
            if (header.equals(header2)) {
                return;
            }
        } else if (header2 == null) {
            return;
        }
        headerView.setData(this.data_Header);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        HeaderView headerView = new HeaderView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        headerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return headerView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Beyond the state that super compares, only data decides equality.
        if (!(obj instanceof HeaderViewModel_) || !super.equals(obj)) {
            return false;
        }
        HeaderViewModel_ headerViewModel_ = (HeaderViewModel_) obj;
        headerViewModel_.getClass();
        Header header = this.data_Header;
        Header header2 = headerViewModel_.data_Header;
        if (header != null) {
            return header.equals(header2);
        }
        return header2 == null;
    }
}
