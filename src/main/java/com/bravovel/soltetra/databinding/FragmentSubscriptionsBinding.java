package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the subscriptions screen: status text, header divider, back button,
 * subscription list and a progress overlay.
 */
public final class FragmentSubscriptionsBinding {
    @NonNull
    public final TextView buySubsStatus;

    @NonNull
    public final View dividerHeader;

    /**
     * A nested binding, not a View. Its container is fsProgressOverlay.rootView.
     */
    @NonNull
    public final IncludeProgressOverlayBinding fsProgressOverlay;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final EpoxyRecyclerView subscriptions;

    public FragmentSubscriptionsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView buySubsStatus, @NonNull View dividerHeader,
            @NonNull IncludeProgressOverlayBinding fsProgressOverlay,
            @NonNull ImageView navigateBack, @NonNull EpoxyRecyclerView subscriptions) {
        this.buySubsStatus = buySubsStatus;
        this.dividerHeader = dividerHeader;
        this.fsProgressOverlay = fsProgressOverlay;
        this.navigateBack = navigateBack;
        this.subscriptions = subscriptions;
    }
}
