package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemSubscriptionFooterBinding {
  /**
   * Both TextView arguments are declared non-null, so callers must never pass null.
   */
  public ItemSubscriptionFooterBinding(@NonNull TextView rootView,
      @NonNull TextView subscriptionFooter) {
  }
}
