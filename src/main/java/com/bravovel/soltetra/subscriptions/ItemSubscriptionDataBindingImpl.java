/*
 * Maps the item layout's views into the superclass fields and applies padding corrections when it
 * rebinds. The constructor uses mapBindings to collect 17 views. Slots 5 to 16 are found by the
 * ids in sViewsWithIds, and slots 0 to 4 by their binding tags. It then casts the views into the
 * fields, clears those tags and schedules a first binding. With no variables or observed fields,
 * the single dirty bit set by invalidateAll is all executeBindings checks. When that bit is set,
 * executeBindings adjusts the padding of the buy button and the three description texts using
 * dimension resources.
 */
package com.bravovel.soltetra.subscriptions;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.util.UiUtil;

public class ItemSubscriptionDataBindingImpl extends ItemSubscriptionDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id names a slot in the bindings array. Slots 0 to 4 are not listed because those
        // views are found through the binding tags they carry.
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.ll_infoLayout, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
        sViewsWithIds.put(R.id.vg_subs_info, 9);
        sViewsWithIds.put(R.id.iv_desc1, 10);
        sViewsWithIds.put(R.id.vg_desc1, 11);
        sViewsWithIds.put(R.id.iv_desc2, 12);
        sViewsWithIds.put(R.id.vg_desc2, 13);
        sViewsWithIds.put(R.id.iv_desc3, 14);
        sViewsWithIds.put(R.id.vg_desc3, 15);
        sViewsWithIds.put(R.id.tv_discount, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSubscriptionDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemSubscriptionDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // These views were found by their binding tags. Clearing the tags frees the view tag once
        // lookup is done.
        this.btnBuy.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc1.setTag(null);
        this.tvDesc2.setTag(null);
        this.tvDesc3.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the padding corrections are applied on the
        // first binding pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the corrections run once per full invalidation
        // rather than on every pass.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bravovel.soltetra.util.UiUtil.layoutBottomPaddingCorrection(this.btnBuy, this.btnBuy.getResources().getDimension(R.dimen.line_size_negative));
            com.bravovel.soltetra.util.UiUtil.layoutTopPaddingCorrection(this.btnBuy, this.btnBuy.getResources().getDimension(R.dimen.pt7_correction));
            com.bravovel.soltetra.util.UiUtil.layoutTopPaddingCorrection(this.tvDesc1, this.tvDesc1.getResources().getDimension(R.dimen.pt7_correction));
            com.bravovel.soltetra.util.UiUtil.layoutTopPaddingCorrection(this.tvDesc2, this.tvDesc2.getResources().getDimension(R.dimen.pt7_correction));
            com.bravovel.soltetra.util.UiUtil.layoutTopPaddingCorrection(this.tvDesc3, this.tvDesc3.getResources().getDimension(R.dimen.pt7_correction));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
