/*
 * Epoxy model for one bottom sheet menu row: it holds a MenuItem and an optional click listener,
 * builds a BottomSheetMenuItem view in code and pushes both values onto it. A controller receives
 * the model through addTo, which rejects it if the menu item was never set. Epoxy then runs
 * handlePreBind, bind and handlePostBind, and calls unbind when the view is recycled. equals,
 * hashCode and the partial bind all look only at whether the listener is null, while the menu item
 * is compared with equals.
 */
package com.bravovel.soltetra.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class BottomSheetMenuItemModel_ extends EpoxyModel<BottomSheetMenuItem> implements GeneratedModel<BottomSheetMenuItem> {
    /**
     * Bit 0 records that bottomSheetMenuItem(...) was called; addTo checks only that bit.
     */
    public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    @NonNull
    public MenuItem bottomSheetMenuItem_MenuItem;
    public View.OnClickListener clickListener_OnClickListener = null;

    public BottomSheetMenuItemModel_() {
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Registration with the controller runs before the required-value check, so the exception
        // comes after super.addTo has already run.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setBottomSheetMenuItem");
        }
    }

    
    public void bind(BottomSheetMenuItem bottomSheetMenuItem) {
        bottomSheetMenuItem.setBottomSheetMenuItem(this.bottomSheetMenuItem_MenuItem);
        bottomSheetMenuItem.setClickListener(this.clickListener_OnClickListener);
    }

    
    /**
     * Rebinds after a model change. If the previous model is of another class, this does a full
     * bind; otherwise it sets the menu item only when it differs by equals, and the listener only
     * when it switched between null and non-null. For example, replacing non-null listener A with
     * non-null listener B makes no setClickListener call.
     */
    public void bind(BottomSheetMenuItem bottomSheetMenuItem, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof BottomSheetMenuItemModel_)) {
            bind(bottomSheetMenuItem);
            return;
        }
        BottomSheetMenuItemModel_ bottomSheetMenuItemModel_ = (BottomSheetMenuItemModel_) epoxyModel;
        MenuItem menuItem = this.bottomSheetMenuItem_MenuItem;
        if (menuItem != null ? !menuItem.equals(bottomSheetMenuItemModel_.bottomSheetMenuItem_MenuItem) : bottomSheetMenuItemModel_.bottomSheetMenuItem_MenuItem != null) {
            bottomSheetMenuItem.setBottomSheetMenuItem(this.bottomSheetMenuItem_MenuItem);
        }
        if ((this.clickListener_OnClickListener == null) != (bottomSheetMenuItemModel_.clickListener_OnClickListener == null)) {
            bottomSheetMenuItem.setClickListener(this.clickListener_OnClickListener);
        }
    }

    public BottomSheetMenuItemModel_ bottomSheetMenuItem(@NonNull MenuItem menuItem) {
        // The bit is set first; onMutation lets the base model reject changes made after the model
        // was added to a controller.
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.bottomSheetMenuItem_MenuItem = menuItem;
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        BottomSheetMenuItem bottomSheetMenuItem = new BottomSheetMenuItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans its parent's
        // width.
        bottomSheetMenuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bottomSheetMenuItem;
    }

    public BottomSheetMenuItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public boolean equals(Object epoxyModel) {
        if (epoxyModel == this) {
            return true;
        }
        if (!(epoxyModel instanceof BottomSheetMenuItemModel_)) {
            return false;
        }
        if (!super.equals(epoxyModel)) {
            return false;
        }
        BottomSheetMenuItemModel_ bottomSheetMenuItemModel_ = (BottomSheetMenuItemModel_) epoxyModel;
        MenuItem bottomSheetMenuItem = this.bottomSheetMenuItem_MenuItem;
        if (bottomSheetMenuItem != null ? !bottomSheetMenuItem.equals(bottomSheetMenuItemModel_.bottomSheetMenuItem_MenuItem) : bottomSheetMenuItemModel_.bottomSheetMenuItem_MenuItem != null) {
            return false;
        }
        // Two models with different non-null listeners still count as equal, which matches the
        // partial bind above.
        return (this.clickListener_OnClickListener == null) == (bottomSheetMenuItemModel_.clickListener_OnClickListener == null);
    }

    
    public int getDefaultLayout() {
        // Views come only from buildView; getViewType is overridden to return a fixed value
        // instead of a layout id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total makes the row fill a whole line in a grid, for example 3 of 3 spans.
        return totalSpanCount;
    }

    
    public int getViewType() {
        // Every instance reports view type 0, so all these rows share one recyclable view type.
        return 0;
    }

    
    public void handlePostBind(BottomSheetMenuItem bottomSheetMenuItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BottomSheetMenuItem bottomSheetMenuItem, int position) {
        // Fails with this message if the model's state differs from the state recorded when it was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public int hashCode() {
        // With base hash b, menu item hash h and a listener set, the result is (b*28629151 + h)*31
        // + 1, wrapping on int overflow; a null listener adds 0 instead of 1.
        int hashCode = (super.hashCode() * 28629151) + 0;
        MenuItem bottomSheetMenuItem = this.bottomSheetMenuItem_MenuItem;
        return ((hashCode + (bottomSheetMenuItem != null ? bottomSheetMenuItem.hashCode() : 0)) * 31) + (this.clickListener_OnClickListener != null ? 1 : 0);
    }

    public BottomSheetMenuItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    public BottomSheetMenuItemModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BottomSheetMenuItem bottomSheetMenuItem) {
    }

    
    public void onVisibilityStateChanged(int visibilityState, BottomSheetMenuItem bottomSheetMenuItem) {
    }

    public String toString() {
        return "BottomSheetMenuItemModel_{bottomSheetMenuItem_MenuItem=" + this.bottomSheetMenuItem_MenuItem + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
    }

    
    public void unbind(BottomSheetMenuItem bottomSheetMenuItem) {
        // Clearing the listener stops a recycled view from firing this row's click action; the
        // menu item stays until the next bind.
        bottomSheetMenuItem.setClickListener(null);
    }
}
