package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds fixed references to the terms screen: close button, scroll container and text.
 */
public final class FragmentTermsBinding {
    @NonNull
    public final ImageView termsCloseButton;

    /**
     * termsText is expected to sit inside this ScrollView for long content.
     */
    @NonNull
    public final ScrollView termsContent;

    @NonNull
    public final TextView termsText;

    public FragmentTermsBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView termsCloseButton, @NonNull ScrollView termsContent,
            @NonNull TextView termsText) {
        this.termsCloseButton = termsCloseButton;
        this.termsContent = termsContent;
        this.termsText = termsText;
    }
}
