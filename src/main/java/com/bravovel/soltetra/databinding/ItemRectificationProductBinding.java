package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final, non-null references to the views of a rectification product item. These are a buy
 * button and progress bar, three description lines, a name, a count, a discount percent with its
 * container, and an unread marker.
 */
public final class ItemRectificationProductBinding {
  @NonNull
  public final TextView buyRectificationProduct;

  @NonNull
  public final ProgressBar buyRectificationProgressBar;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rectificationCount;

  @NonNull
  public final TextView tvDiscountRectPercent;

  @NonNull
  public final ImageView unreadMarker;

  @NonNull
  public final ConstraintLayout vgDiscountRect;

  /**
   * The RelativeLayout root is not stored. Ten child arguments follow, and seven of them are
   * TextView, so a swapped argument still compiles.
   */
  public ItemRectificationProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyRectificationProduct,
      @NonNull ProgressBar buyRectificationProductWrapper,
      @NonNull TextView buyRectificationProgressBar, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull TextView guidLeft,
      @NonNull TextView infoLayout, @NonNull ImageView ivDesc1,
      @NonNull ConstraintLayout ivDesc2) {
    this.buyRectificationProduct = buyRectificationProduct;
    this.buyRectificationProgressBar = buyRectificationProductWrapper;
    this.desc1 = buyRectificationProgressBar;
    this.desc2 = desc1;
    this.desc3 = desc2;
    this.name = desc3;
    this.rectificationCount = guidLeft;
    this.tvDiscountRectPercent = infoLayout;
    this.unreadMarker = ivDesc1;
    this.vgDiscountRect = ivDesc2;
  }
}
