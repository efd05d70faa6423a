package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one rectification form row: a question, an editable answer with its hint, a
 * required marker and a symbol counter. All are final and non-null.
 */
public final class ItemRectificationFormDataBinding {
  @NonNull
  public final AppCompatTextView answerHint;

  @NonNull
  public final AppCompatEditText cetAnswer;

  @NonNull
  public final AppCompatTextView question;

  @NonNull
  public final ImageView requireMarker;

  @NonNull
  public final TextView tvSymbolCount;

  /**
   * The root ConstraintLayout is not stored. Each other argument goes to the field of the same
   * name, so the order must follow the parameter list.
   */
  public ItemRectificationFormDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerHint, @NonNull AppCompatEditText cetAnswer,
      @NonNull AppCompatTextView question, @NonNull ImageView requireMarker,
      @NonNull TextView tvSymbolCount) {
    this.answerHint = answerHint;
    this.cetAnswer = cetAnswer;
    this.question = question;
    this.requireMarker = requireMarker;
    this.tvSymbolCount = tvSymbolCount;
  }
}
