package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * References to the views of one row in the astrologer-choosing list.
 */
public final class ItemChoosingAstrologerBinding {
  @NonNull
  public final ImageView ivAstrologerAvatar;

  @NonNull
  public final TextView tvAstrologerName;

  @NonNull
  public final TextView tvAstrologerRank;

  /**
   * Both the chosen state and the online state are shown by plain FrameLayouts, not by dedicated
   * widgets.
   */
  @NonNull
  public final FrameLayout vAstrologerChooseIndicator;

  @NonNull
  public final FrameLayout vOnlineIndicator;

  public ItemChoosingAstrologerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAstrologerAvatar, @NonNull TextView tvAstrologerName,
      @NonNull TextView tvAstrologerRank, @NonNull FrameLayout vAstrologerChooseIndicator,
      @NonNull FrameLayout vOnlineIndicator) {
    this.ivAstrologerAvatar = ivAstrologerAvatar;
    this.tvAstrologerName = tvAstrologerName;
    this.tvAstrologerRank = tvAstrologerRank;
    this.vAstrologerChooseIndicator = vAstrologerChooseIndicator;
    this.vOnlineIndicator = vOnlineIndicator;
  }

}
