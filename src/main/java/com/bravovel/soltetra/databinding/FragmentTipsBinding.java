package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the tips screen: close button and tips list.
 */
public final class FragmentTipsBinding {
    @NonNull
    public final ImageView ftCloseButton;

    @NonNull
    public final EpoxyRecyclerView ftTips;

    public FragmentTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ftCloseButton,
            @NonNull EpoxyRecyclerView ftTips) {
        this.ftCloseButton = ftCloseButton;
        this.ftTips = ftTips;
    }
}
