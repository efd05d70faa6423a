package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Both the root and ibsBuyStatus are TextViews; only ibsBuyStatus is kept.
 */
public final class ItemBuyStatusBinding {
  @NonNull
  public final TextView ibsBuyStatus;

  public ItemBuyStatusBinding(@NonNull TextView rootView, @NonNull TextView ibsBuyStatus) {
    this.ibsBuyStatus = ibsBuyStatus;
  }

}
