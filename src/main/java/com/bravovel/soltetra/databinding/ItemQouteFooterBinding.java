package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps only the quote comment text. The root TextView passed in is not stored.
 */
public final class ItemQouteFooterBinding {
  @NonNull
  public final TextView tvQuoteComment;

  public ItemQouteFooterBinding(@NonNull TextView rootView, @NonNull TextView tvQuoteComment) {
    this.tvQuoteComment = tvQuoteComment;
  }
}
