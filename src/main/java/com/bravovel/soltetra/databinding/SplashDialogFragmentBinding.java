package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Binds the splash dialog's views; its root is a MotionLayout.
 */
public final class SplashDialogFragmentBinding {
  @NonNull
  public final View clickSkip;

  @NonNull
  public final MotionLayout container;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView splashTutorial;

  @NonNull
  public final ImageView soltetra;

  /**
   * rootView is accepted but not stored. Only the five given views get fields.
   */
  public SplashDialogFragmentBinding(@NonNull MotionLayout rootView, @NonNull View clickSkip,
      @NonNull MotionLayout container, @NonNull ImageView more, @NonNull TextView splashTutorial,
      @NonNull ImageView soltetra) {
    this.clickSkip = clickSkip;
    this.container = container;
    this.more = more;
    this.splashTutorial = splashTutorial;
    this.soltetra = soltetra;
  }
}
