package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Direct references to one bottom sheet menu row. clParentView is a field of its own; the root
 * layout passed in is not stored.
 */
public final class ItemBottomSheetMenuBinding {
  @NonNull
  public final ConstraintLayout clParentView;

  @NonNull
  public final ImageView ivBottomSheetIcon;

  @NonNull
  public final TextView tvBottomSheetTitle;

  public ItemBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParentView, @NonNull ImageView ivBottomSheetIcon,
      @NonNull TextView tvBottomSheetTitle) {
    this.clParentView = clParentView;
    this.ivBottomSheetIcon = ivBottomSheetIcon;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
  }

}
