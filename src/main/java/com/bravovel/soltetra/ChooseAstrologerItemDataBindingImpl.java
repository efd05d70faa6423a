/*
 * Binds the choosing-astrologer list item layout. It locates the item's views once and keeps them
 * in the fields inherited from ChooseAstrologerItemDataBinding. On each binding pass it applies a
 * top padding correction to the astrologer name text. invalidateAll raises the single dirty bit
 * and asks for a rebind. executeBindings later takes and clears the flags under the lock, and does
 * the work only if that bit was set.
 */
package com.bravovel.soltetra;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChooseAstrologerItemDataBindingImpl extends ChooseAstrologerItemDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 6 of the bindings array. The root (slot 0) and the name text
        // (slot 1) are found through their layout tags instead of this table, so mapBindings needs
        // 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_astrologer_avatar, 2);
        sViewsWithIds.put(R.id.v_astrologer_choose_indicator, 3);
        sViewsWithIds.put(R.id.v_online_indicator, 4);
        sViewsWithIds.put(R.id.tv_astrologer_rank, 5);
        sViewsWithIds.put(R.id.iv_star, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChooseAstrologerItemDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChooseAstrologerItemDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        // The root and the name text have their layout tags cleared once they are mapped, and
        // setRootTag then stores this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAstrologerName.setTag(null);
        setRootTag(root);
        // Arms the first pass, so the padding correction runs on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then cleared under the lock. An invalidateAll that arrives
        // during the work sets a fresh bit and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                com.bravovel.soltetra.util.UiUtil.layoutTopPaddingCorrection(this.tvAstrologerName, this.tvAstrologerName.getResources().getDimension(R.dimen.pt7_7_correction));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
