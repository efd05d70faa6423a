package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds fixed references to the rectification form: close and send images, the form list, a
 * loading layout and a failure placeholder.
 */
public final class FragmentRetificationFormDataBinding {
    @NonNull
    public final ImageView bClose;

    @NonNull
    public final PlanetsLayoutBinding rectFormPlanetLoading;

    /**
     * A plain View, so only View methods such as visibility apply without a cast.
     */
    @NonNull
    public final View rectificationFailPlaceholder;

    @NonNull
    public final EpoxyRecyclerView rectificationForm;

    @NonNull
    public final ImageView send;

    public FragmentRetificationFormDataBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView bClose, @NonNull PlanetsLayoutBinding rectFormPlanetLoading,
            @NonNull View rectificationFailPlaceholder,
            @NonNull EpoxyRecyclerView rectificationForm, @NonNull ImageView send) {
        this.bClose = bClose;
        this.rectFormPlanetLoading = rectFormPlanetLoading;
        this.rectificationFailPlaceholder = rectificationFailPlaceholder;
        this.rectificationForm = rectificationForm;
        this.send = send;
    }
}
