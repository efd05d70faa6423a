package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only the tip description text. The ConstraintLayout root is not stored.
 */
public final class ItemTipsBinding {
  @NonNull
  public final TextView itTipsDescription;

  public ItemTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itTipsDescription) {
    this.itTipsDescription = itTipsDescription;
  }
}
