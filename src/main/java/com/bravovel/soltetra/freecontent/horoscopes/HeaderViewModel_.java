/*
 * Describes one full-width header row in an Epoxy list: it holds a Header and pushes it into a
 * HeaderView when bound. A caller sets data, assigns an id and adds the model to an
 * EpoxyController, and addTo throws if data was never set. The view is built in code with
 * match-parent width, and the model takes every span of a grid. equals and hashCode include the
 * Header so diffing can spot changed rows. The two-argument bind calls setData only when the
 * Header differs from the previous model's.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class HeaderViewModel_ extends EpoxyModel<HeaderView> implements GeneratedModel<HeaderView> {

    @NonNull
    public Header data_Header;

    /**
     * Bit 0 records that data has been set, and addTo reads it.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

    public HeaderViewModel_ data(@NonNull Header header) {
        if (header == null) {
            throw new IllegalArgumentException("data cannot be null");
        }
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation lets Epoxy catch a change made to a model that has already been added to a
        // controller.
        onMutation();
        this.data_Header = header;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines the base model hash with the Header's hash, and a null Header adds 0.
        int hashCode = super.hashCode() * 28629151;
        return hashCode + (this.data_Header != null ? this.data_Header.hashCode() : 0);
    }

    @Override
    public HeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after adding, so a model without data still fails with this message.
        if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setData");
        }
    }

    @Override
    public void bind(@NonNull HeaderView object) {
        object.setData(this.data_Header);
    }

    @Override
    public void handlePostBind(HeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws, because buildView creates the view in code and this row has no layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(@NonNull HeaderView object, @NonNull EpoxyModel previousModel) {
        if (!(previousModel instanceof HeaderViewModel_)) {
            object.setData(this.data_Header);
            return;
        }
        HeaderViewModel_ that = (HeaderViewModel_) previousModel;
        // Null-safe inequality: setData runs when exactly one Header is null or the two differ.
        // Equal data skips the call.
        if (this.data_Header != null ? !this.data_Header.equals(that.data_Header) : that.data_Header != null) {
            object.setData(this.data_Header);
        }
    }

    @Override
    public HeaderView buildView(@NonNull ViewGroup parent) {
        HeaderView v = new HeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeaderViewModel_) || !super.equals(o)) {
            return false;
        }
        HeaderViewModel_ that = (HeaderViewModel_) o;
        return this.data_Header != null ? this.data_Header.equals(that.data_Header) : that.data_Header == null;
    }

    @Override
    public String toString() {
        return "HeaderViewModel_{data_Header=" + this.data_Header + "}" + super.toString();
    }
}
