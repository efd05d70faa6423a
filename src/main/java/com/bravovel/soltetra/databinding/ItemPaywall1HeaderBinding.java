package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * References to the first paywall header: a title plus three bullet texts and three images.
 */
public final class ItemPaywall1HeaderBinding {
  @NonNull
  public final TextView iphBullet1Text;

  @NonNull
  public final TextView iphBullet2Text;

  @NonNull
  public final TextView iphBullet3Text;

  @NonNull
  public final TextView iphHeader;

  /**
   * Three images, numbered like the three bullet texts.
   */
  @NonNull
  public final ImageView iphStart1;

  @NonNull
  public final ImageView iphStart2;

  @NonNull
  public final ImageView iphStart3;

  public ItemPaywall1HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iphBullet1Text, @NonNull TextView iphBullet2Text,
      @NonNull TextView iphBullet3Text, @NonNull TextView iphHeader, @NonNull ImageView iphStart1,
      @NonNull ImageView iphStart2, @NonNull ImageView iphStart3) {
    this.iphBullet1Text = iphBullet1Text;
    this.iphBullet2Text = iphBullet2Text;
    this.iphBullet3Text = iphBullet3Text;
    this.iphHeader = iphHeader;
    this.iphStart1 = iphStart1;
    this.iphStart2 = iphStart2;
    this.iphStart3 = iphStart3;
  }

}
