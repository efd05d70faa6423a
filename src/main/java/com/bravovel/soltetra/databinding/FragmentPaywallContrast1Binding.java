package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of the first paywall variant. The fields share the fcpo prefix, and the root FrameLayout
 * passed in is not kept.
 */
public final class FragmentPaywallContrast1Binding {
  @NonNull
  public final ImageView fcpoBackButton;

  @NonNull
  public final FrameLayout fcpoBackButtonBackground;

  @NonNull
  public final RelativeLayout fcpoContainerView;

  @NonNull
  public final ComposeView fcpoFooter;

  @NonNull
  public final EpoxyRecyclerView fcpoPrimarySubscriptions;

  @NonNull
  public final FrameLayout fcpoProgressOverlay;

  /**
   * Each argument is assigned to the field of the same name, in field order.
   */
  public FragmentPaywallContrast1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView fcpoBackButton, @NonNull FrameLayout fcpoBackButtonBackground,
      @NonNull RelativeLayout fcpoContainerView, @NonNull ComposeView fcpoFooter,
      @NonNull EpoxyRecyclerView fcpoPrimarySubscriptions,
      @NonNull FrameLayout fcpoProgressOverlay) {
    this.fcpoBackButton = fcpoBackButton;
    this.fcpoBackButtonBackground = fcpoBackButtonBackground;
    this.fcpoContainerView = fcpoContainerView;
    this.fcpoFooter = fcpoFooter;
    this.fcpoPrimarySubscriptions = fcpoPrimarySubscriptions;
    this.fcpoProgressOverlay = fcpoProgressOverlay;
  }

}
