package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the text and close button of a FrameLayout screen. The root is not kept.
 */
public final class WhyVeducActivityBinding {
  @NonNull
  public final TextView tvVedicText;

  @NonNull
  public final ImageView whyVedicCloseButton;

  public WhyVeducActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView tvVedicText,
      @NonNull ImageView whyVedicCloseButton) {
    this.tvVedicText = tvVedicText;
    this.whyVedicCloseButton = whyVedicCloseButton;
  }
}
