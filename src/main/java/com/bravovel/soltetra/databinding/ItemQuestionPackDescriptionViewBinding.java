package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes one text view. Of the three views passed to the constructor, only the last one is kept.
 */
public final class ItemQuestionPackDescriptionViewBinding {
  @NonNull
  public final TextView tvTextDescriptionTitle;

  public ItemQuestionPackDescriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iconRect, @NonNull TextView tvTextDescriptionMessage) {
    this.tvTextDescriptionTitle = tvTextDescriptionMessage;
  }
}
