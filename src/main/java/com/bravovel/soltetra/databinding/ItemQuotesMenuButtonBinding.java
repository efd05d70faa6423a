package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the container, label and icon views of a quotes menu button item.
 */
public final class ItemQuotesMenuButtonBinding {
  @NonNull
  public final ConstraintLayout clQuotesMenuButton;

  @NonNull
  public final TextView tvQuoteMenuLabel;

  @NonNull
  public final ImageView tvQuotesMenuIcon;

  /**
   * The root and clQuotesMenuButton are separate ConstraintLayout arguments, and only the second
   * is stored.
   */
  public ItemQuotesMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuotesMenuButton, @NonNull TextView tvQuoteMenuArrow,
      @NonNull ImageView tvQuoteMenuLabel) {
    this.clQuotesMenuButton = clQuotesMenuButton;
    this.tvQuoteMenuLabel = tvQuoteMenuArrow;
    this.tvQuotesMenuIcon = tvQuoteMenuLabel;
  }
}
