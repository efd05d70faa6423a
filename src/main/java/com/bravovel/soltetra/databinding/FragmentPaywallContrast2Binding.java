package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of the second paywall variant. The fields share the fp2 prefix, and the root FrameLayout
 * passed in is not kept.
 */
public final class FragmentPaywallContrast2Binding {
  @NonNull
  public final ImageView fp2BackButton;

  @NonNull
  public final FrameLayout fp2BackButtonBackground;

  @NonNull
  public final RelativeLayout fp2ContainerView;

  @NonNull
  public final ComposeView fp2Footer;

  @NonNull
  public final EpoxyRecyclerView fp2PrimarySubscriptions;

  @NonNull
  public final FrameLayout fp2ProgressOverlay;

  /**
   * Each argument is assigned to the field of the same name, in field order.
   */
  public FragmentPaywallContrast2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView fp2BackButton, @NonNull FrameLayout fp2BackButtonBackground,
      @NonNull RelativeLayout fp2ContainerView, @NonNull ComposeView fp2Footer,
      @NonNull EpoxyRecyclerView fp2PrimarySubscriptions,
      @NonNull FrameLayout fp2ProgressOverlay) {
    this.fp2BackButton = fp2BackButton;
    this.fp2BackButtonBackground = fp2BackButtonBackground;
    this.fp2ContainerView = fp2ContainerView;
    this.fp2Footer = fp2Footer;
    this.fp2PrimarySubscriptions = fp2PrimarySubscriptions;
    this.fp2ProgressOverlay = fp2ProgressOverlay;
  }

}
