package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of the choose-astrologer screen, all non-null. The root FrameLayout is passed in but not
 * kept.
 */
public final class FragmentChooseAstrologerBinding {
  @NonNull
  public final TextView chooseAstrologerAvailable;

  @NonNull
  public final ConstraintLayout clChooseAstrologers;

  @NonNull
  public final EpoxyRecyclerView rvChooseAstrologer;

  @NonNull
  public final TextView tvDescriptionAvailableAstrologers;

  @NonNull
  public final ImageView vNavigateBack;

  @NonNull
  public final RelativeLayout vgAnyAstrologer;

  /**
   * Each argument is assigned to the field of the same name; the order matches the field order.
   */
  public FragmentChooseAstrologerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chooseAstrologerAvailable, @NonNull ConstraintLayout clChooseAstrologers,
      @NonNull EpoxyRecyclerView rvChooseAstrologer,
      @NonNull TextView tvDescriptionAvailableAstrologers, @NonNull ImageView vNavigateBack,
      @NonNull RelativeLayout vgAnyAstrologer) {
    this.chooseAstrologerAvailable = chooseAstrologerAvailable;
    this.clChooseAstrologers = clChooseAstrologers;
    this.rvChooseAstrologer = rvChooseAstrologer;
    this.tvDescriptionAvailableAstrologers = tvDescriptionAvailableAstrologers;
    this.vNavigateBack = vNavigateBack;
    this.vgAnyAstrologer = vgAnyAstrologer;
  }

}
