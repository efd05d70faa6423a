package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Unlike most bindings here, this one keeps its root ConstraintLayout as a field, next to the two
 * text views.
 */
public final class ItemLeftMenuQuestionPacksBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCheckBestPrice;

  @NonNull
  public final TextView tvNeedMore;

  public ItemLeftMenuQuestionPacksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCheckBestPrice, @NonNull TextView tvNeedMore) {
    this.rootView = rootView;
    this.tvCheckBestPrice = tvCheckBestPrice;
    this.tvNeedMore = tvNeedMore;
  }

}
