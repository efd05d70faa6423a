package com.bravovel.soltetra.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Unlike the other item bindings in this package, this one keeps the root ConstraintLayout as a
 * public field. It sits next to the Lottie animation view.
 */
public final class ItemSecondarySubscriptionHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView secondaryAnimationBlock;

  public ItemSecondarySubscriptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView secondaryAnimationBlock) {
    this.rootView = rootView;
    this.secondaryAnimationBlock = secondaryAnimationBlock;
  }
}
