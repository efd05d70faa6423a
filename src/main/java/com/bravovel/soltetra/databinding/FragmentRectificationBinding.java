package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the rectification screen: status text, header divider, back button,
 * product list and a progress overlay.
 */
public final class FragmentRectificationBinding {
    @NonNull
    public final TextView buyRectStatus;

    @NonNull
    public final View dividerHeader;

    /**
     * A nested binding, not a View. Use frProgressOverlay.rootView to show or hide the overlay
     * container.
     */
    @NonNull
    public final IncludeProgressOverlayBinding frProgressOverlay;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final EpoxyRecyclerView rectificationProduct;

    public FragmentRectificationBinding(@NonNull FrameLayout rootView,
            @NonNull TextView buyRectStatus, @NonNull View dividerHeader,
            @NonNull IncludeProgressOverlayBinding frProgressOverlay,
            @NonNull ImageView navigateBack, @NonNull EpoxyRecyclerView rectificationProduct) {
        this.buyRectStatus = buyRectStatus;
        this.dividerHeader = dividerHeader;
        this.frProgressOverlay = frProgressOverlay;
        this.navigateBack = navigateBack;
        this.rectificationProduct = rectificationProduct;
    }
}
