package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of the third paywall variant. Beyond the first two variants, it has a buy status, a
 * header, a continue button, store-and-terms text and a background image. The root FrameLayout
 * passed in is not kept.
 */
public final class FragmentPaywallContrast3Binding {
  @NonNull
  public final ImageView fp3BackButton;

  @NonNull
  public final FrameLayout fp3BackButtonBackground;

  @NonNull
  public final TextView fp3BuyStatus;

  @NonNull
  public final RelativeLayout fp3ContainerView;

  @NonNull
  public final ComposeView fp3ContinueButton;

  @NonNull
  public final TextView fp3HeaderTextView;

  @NonNull
  public final EpoxyRecyclerView fp3PrimarySubscriptions;

  @NonNull
  public final FrameLayout fp3ProgressOverlay;

  @NonNull
  public final TextView fp3SecuredWithStoreAndTerms;

  @NonNull
  public final ImageView fp3background;

  /**
   * Each argument is assigned to the field of the same name, in field order.
   */
  public FragmentPaywallContrast3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView fp3BackButton, @NonNull FrameLayout fp3BackButtonBackground,
      @NonNull TextView fp3BuyStatus, @NonNull RelativeLayout fp3ContainerView,
      @NonNull ComposeView fp3ContinueButton, @NonNull TextView fp3HeaderTextView,
      @NonNull EpoxyRecyclerView fp3PrimarySubscriptions,
      @NonNull FrameLayout fp3ProgressOverlay, @NonNull TextView fp3SecuredWithStoreAndTerms,
      @NonNull ImageView fp3background) {
    this.fp3BackButton = fp3BackButton;
    this.fp3BackButtonBackground = fp3BackButtonBackground;
    this.fp3BuyStatus = fp3BuyStatus;
    this.fp3ContainerView = fp3ContainerView;
    this.fp3ContinueButton = fp3ContinueButton;
    this.fp3HeaderTextView = fp3HeaderTextView;
    this.fp3PrimarySubscriptions = fp3PrimarySubscriptions;
    this.fp3ProgressOverlay = fp3ProgressOverlay;
    this.fp3SecuredWithStoreAndTerms = fp3SecuredWithStoreAndTerms;
    this.fp3background = fp3background;
  }

}
