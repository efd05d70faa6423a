package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the quotes screen: status bar, two back images, a Compose host, a
 * loading layout and the quote list. All fields are final and non-null.
 */
public final class FragmentQuotesBinding {
    @NonNull
    public final View dividerQuote;

    @NonNull
    public final RelativeLayout flCollectionStatusBar;

    @NonNull
    public final ImageView infoBackButton;

    @NonNull
    public final ImageView ivNavigateBack;

    @NonNull
    public final ComposeView quoteComposeView;

    /**
     * Typed as another binding class rather than a View, so its views are reached through that
     * object's fields.
     */
    @NonNull
    public final PlanetsLayoutBinding quotePlanetLoading;

    @NonNull
    public final EpoxyRecyclerView quotes;

    /**
     * infoBackButton and ivNavigateBack are both ImageViews next to each other. Swapping them
     * still compiles, so keep the argument order.
     */
    public FragmentQuotesBinding(@NonNull FrameLayout rootView, @NonNull View dividerQuote,
            @NonNull RelativeLayout flCollectionStatusBar, @NonNull ImageView infoBackButton,
            @NonNull ImageView ivNavigateBack, @NonNull ComposeView quoteComposeView,
            @NonNull PlanetsLayoutBinding quotePlanetLoading, @NonNull EpoxyRecyclerView quotes) {
        this.dividerQuote = dividerQuote;
        this.flCollectionStatusBar = flCollectionStatusBar;
        this.infoBackButton = infoBackButton;
        this.ivNavigateBack = ivNavigateBack;
        this.quoteComposeView = quoteComposeView;
        this.quotePlanetLoading = quotePlanetLoading;
        this.quotes = quotes;
    }
}
