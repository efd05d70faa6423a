package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Second paywall header with a single text view; the root is not stored.
 */
public final class ItemPaywall2HeaderBinding {
  @NonNull
  public final TextView fp2hHeaderText;

  public ItemPaywall2HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fp2hHeaderText) {
    this.fp2hHeaderText = fp2hHeaderText;
  }

}
