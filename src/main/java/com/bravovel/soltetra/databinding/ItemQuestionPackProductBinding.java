package com.bravovel.soltetra.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final, non-null references to the views of one question-pack product item. Each is
 * assigned once and never replaced.
 */
public final class ItemQuestionPackProductBinding {
  @NonNull
  public final ProgressBar buyQuestionPackProgressBar;

  @NonNull
  public final ConstraintLayout clDiscountView;

  @NonNull
  public final TextView tvBuyQuestionPackProduct;

  @NonNull
  public final TextView tvQuestionPackDescription1;

  @NonNull
  public final TextView tvQuestionPackDescription2;

  @NonNull
  public final TextView tvQuestionPackDescription3;

  @NonNull
  public final TextView tvQuestionPackDiscountPercent;

  @NonNull
  public final TextView tvQuestionsCount;

  /**
   * The root ConstraintLayout is not stored. Six of the arguments are TextView, and five of those
   * are consecutive. Their order must follow the parameter list, because a swap among them
   * compiles silently.
   */
  public ItemQuestionPackProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar buyQuestionPackProgressBar, @NonNull ConstraintLayout clDiscountView,
      @NonNull TextView tvBuyQuestionPackProduct, @NonNull TextView tvQuestionPackDescription1,
      @NonNull TextView tvQuestionPackDescription2, @NonNull TextView tvQuestionPackDescription3,
      @NonNull TextView tvQuestionPackDiscountPercent, @NonNull TextView tvQuestionsCount) {
    this.buyQuestionPackProgressBar = buyQuestionPackProgressBar;
    this.clDiscountView = clDiscountView;
    this.tvBuyQuestionPackProduct = tvBuyQuestionPackProduct;
    this.tvQuestionPackDescription1 = tvQuestionPackDescription1;
    this.tvQuestionPackDescription2 = tvQuestionPackDescription2;
    this.tvQuestionPackDescription3 = tvQuestionPackDescription3;
    this.tvQuestionPackDiscountPercent = tvQuestionPackDiscountPercent;
    this.tvQuestionsCount = tvQuestionsCount;
  }
}
