package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds direct references to the views of one astrologer list item, so callers skip repeated view
 * lookups. Every field is final and is set once, in the constructor.
 */
public final class ItemAtsrologerBinding {
  @NonNull
  public final ImageView ivAstrologerAvatar;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvAstrologerInformation;

  @NonNull
  public final TextView tvAstrologerName;

  @NonNull
  public final TextView tvAstrologerRank;

  @NonNull
  public final TextView tvAstrologerRatings;

  @NonNull
  public final TextView tvAstrologerRatingsNav;

  /**
   * Each argument must be non-null and must match its field's view type.
   */
  public ItemAtsrologerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAstrologerAvatar, @NonNull ImageView ivStar,
      @NonNull TextView tvAstrologerInformation, @NonNull TextView tvAstrologerName,
      @NonNull TextView tvAstrologerRank, @NonNull TextView tvAstrologerRatings,
      @NonNull TextView tvAstrologerRatingsNav) {
    this.ivAstrologerAvatar = ivAstrologerAvatar;
    this.ivStar = ivStar;
    this.tvAstrologerInformation = tvAstrologerInformation;
    this.tvAstrologerName = tvAstrologerName;
    this.tvAstrologerRank = tvAstrologerRank;
    this.tvAstrologerRatings = tvAstrologerRatings;
    this.tvAstrologerRatingsNav = tvAstrologerRatingsNav;
  }

}
