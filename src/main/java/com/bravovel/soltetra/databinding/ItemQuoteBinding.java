package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final, non-null references to the heart button, the share button and three text views of a
 * quote item.
 */
public final class ItemQuoteBinding {
  @NonNull
  public final ImageView ivQuoteHeartButton;

  @NonNull
  public final ImageView ivQuoteShareButton;

  @NonNull
  public final TextView tvQuoteBody;

  @NonNull
  public final TextView tvQuoteDate;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * The root ConstraintLayout is not stored; only the five child views are kept.
   */
  public ItemQuoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQuoteHeartButton,
      @NonNull ImageView ivQuoteShareButton, @NonNull TextView llQuote,
      @NonNull TextView tvQuoteBody, @NonNull TextView tvQuoteDate) {
    this.ivQuoteHeartButton = ivQuoteHeartButton;
    this.ivQuoteShareButton = ivQuoteShareButton;
    this.tvQuoteBody = llQuote;
    this.tvQuoteDate = tvQuoteBody;
    this.tvSpeakerName = tvQuoteDate;
  }
}
