package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the secondary paywall views so callers skip repeated lookups. Every
 * field is final and non-null, and rootView keeps the FrameLayout passed in.
 */
public final class FragmentPaywallSecondaryDefaultBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView fssBackButton;

    @NonNull
    public final FrameLayout fssBackButtonBackground;

    @NonNull
    public final RelativeLayout fssContainerView;

    @NonNull
    public final ComposeView fssFooter;

    @NonNull
    public final EpoxyRecyclerView fssSecondarySubscriptions;

    /**
     * Arguments are positional and map one-to-one onto fields in this order.
     */
    public FragmentPaywallSecondaryDefaultBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView fssBackButton, @NonNull FrameLayout fssBackButtonBackground,
            @NonNull RelativeLayout fssContainerView, @NonNull ComposeView fssFooter,
            @NonNull EpoxyRecyclerView fssSecondarySubscriptions) {
        this.rootView = rootView;
        this.fssBackButton = fssBackButton;
        this.fssBackButtonBackground = fssBackButtonBackground;
        this.fssContainerView = fssContainerView;
        this.fssFooter = fssFooter;
        this.fssSecondarySubscriptions = fssSecondarySubscriptions;
    }
}
