package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the question pack screen: status text, header divider, back button,
 * product list and a progress overlay.
 */
public final class FragmentQuestionPackBinding {
    @NonNull
    public final TextView buyRectStatus;

    @NonNull
    public final View dividerHeader;

    /**
     * A nested binding, not a View. Reach the overlay's views through its fields, for example
     * fqpProgressOverlay.rootView.
     */
    @NonNull
    public final IncludeProgressOverlayBinding fqpProgressOverlay;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final EpoxyRecyclerView questionPackProducts;

    public FragmentQuestionPackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buyRectStatus, @NonNull View dividerHeader,
            @NonNull IncludeProgressOverlayBinding fqpProgressOverlay,
            @NonNull ImageView navigateBack, @NonNull EpoxyRecyclerView questionPackProducts) {
        this.buyRectStatus = buyRectStatus;
        this.dividerHeader = dividerHeader;
        this.fqpProgressOverlay = fqpProgressOverlay;
        this.navigateBack = navigateBack;
        this.questionPackProducts = questionPackProducts;
    }
}
