package com.bravovel.soltetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Keeps no fields. The constructor takes the root view and discards it.
 */
public final class ItemQuotesButtonDividerBinding {
  public ItemQuotesButtonDividerBinding(@NonNull View rootView) {
  }
}
