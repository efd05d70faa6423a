/*
 * Binds the first paywall variant's layout: a FrameLayout root with a back button and its
 * background, a container, a Compose footer, an Epoxy subscriptions list and a progress overlay.
 * bind fetches the six children in order and throws with the resource name of the first one
 * missing; inflate builds the layout unattached and passes its root to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentPaywallContrast1Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fcpoBackButton;

  @NonNull
  public final FrameLayout fcpoBackButtonBackground;

  @NonNull
  public final RelativeLayout fcpoContainerView;

  /**
   * A ComposeView host; this binding only finds it and sets no content.
   */
  @NonNull
  public final ComposeView fcpoFooter;

  @NonNull
  public final EpoxyRecyclerView fcpoPrimarySubscriptions;

  @NonNull
  public final FrameLayout fcpoProgressOverlay;

  /**
   * Stores each view as passed; all lookups and checks are done in bind.
   */
  public FragmentPaywallContrast1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView fcpoBackButton, @NonNull FrameLayout fcpoBackButtonBackground,
      @NonNull RelativeLayout fcpoContainerView, @NonNull ComposeView fcpoFooter,
      @NonNull EpoxyRecyclerView fcpoPrimarySubscriptions,
      @NonNull FrameLayout fcpoProgressOverlay) {
    this.rootView = rootView;
    this.fcpoBackButton = fcpoBackButton;
    this.fcpoBackButtonBackground = fcpoBackButtonBackground;
    this.fcpoContainerView = fcpoContainerView;
    this.fcpoFooter = fcpoFooter;
    this.fcpoPrimarySubscriptions = fcpoPrimarySubscriptions;
    this.fcpoProgressOverlay = fcpoProgressOverlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallContrast1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallContrast1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_paywall_contrast_1, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallContrast1Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block with id still set to that view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.fcpoBackButton;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than being reported as missing.
      ImageView fcpoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fcpoBackButton == null) {
        break missingId;
      }

      id = R.id.fcpoBackButtonBackground;
      FrameLayout fcpoBackButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (fcpoBackButtonBackground == null) {
        break missingId;
      }

      id = R.id.fcpoContainerView;
      RelativeLayout fcpoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fcpoContainerView == null) {
        break missingId;
      }

      id = R.id.fcpoFooter;
      ComposeView fcpoFooter = ViewBindings.findChildViewById(rootView, id);
      if (fcpoFooter == null) {
        break missingId;
      }

      id = R.id.fcpoPrimarySubscriptions;
      EpoxyRecyclerView fcpoPrimarySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (fcpoPrimarySubscriptions == null) {
        break missingId;
      }

      id = R.id.fcpoProgressOverlay;
      FrameLayout fcpoProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fcpoProgressOverlay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentPaywallContrast1Binding((FrameLayout) rootView, fcpoBackButton, fcpoBackButtonBackground, fcpoContainerView, fcpoFooter, fcpoPrimarySubscriptions, fcpoProgressOverlay);
    }
    // Example: if only fcpoFooter is missing, the first three lookups succeed, the fourth breaks
    // out, and the message names fcpoFooter; the last two are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
