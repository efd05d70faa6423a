package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps only the header text. The FrameLayout root is not stored.
 */
public final class ItemRectificationFormHeaderBinding {
  @NonNull
  public final TextView header;

  public ItemRectificationFormHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView header) {
    this.header = header;
  }
}
