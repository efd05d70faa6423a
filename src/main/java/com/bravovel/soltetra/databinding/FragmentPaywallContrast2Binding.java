/*
 * Binds the second paywall variant: a FrameLayout root holding a back button with its background
 * frame, a container, a Compose footer, an Epoxy subscriptions list and a progress overlay. bind
 * fetches these six in order, throwing with the first missing one's resource name, and inflate
 * builds the layout unattached before delegating to bind.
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

public final class FragmentPaywallContrast2Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fp2BackButton;

  @NonNull
  public final FrameLayout fp2BackButtonBackground;

  @NonNull
  public final RelativeLayout fp2ContainerView;

  /**
   * Hosts Compose content; this binding only locates the view.
   */
  @NonNull
  public final ComposeView fp2Footer;

  @NonNull
  public final EpoxyRecyclerView fp2PrimarySubscriptions;

  @NonNull
  public final FrameLayout fp2ProgressOverlay;

  /**
   * Plain assignment of the views bind found; no lookups happen here.
   */
  public FragmentPaywallContrast2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView fp2BackButton, @NonNull FrameLayout fp2BackButtonBackground,
      @NonNull RelativeLayout fp2ContainerView, @NonNull ComposeView fp2Footer,
      @NonNull EpoxyRecyclerView fp2PrimarySubscriptions,
      @NonNull FrameLayout fp2ProgressOverlay) {
    this.rootView = rootView;
    this.fp2BackButton = fp2BackButton;
    this.fp2BackButtonBackground = fp2BackButtonBackground;
    this.fp2ContainerView = fp2ContainerView;
    this.fp2Footer = fp2Footer;
    this.fp2PrimarySubscriptions = fp2PrimarySubscriptions;
    this.fp2ProgressOverlay = fp2ProgressOverlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallContrast2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallContrast2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns this layout's root instead of the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_paywall_contrast_2, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallContrast2Binding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id on the lookup that returned null, and the lines after the
    // block turn it into an exception.
    missingId: {
      id = R.id.fp2BackButton;
      // The generic lookup casts at this assignment, so a view of the wrong type under this id
      // throws ClassCastException instead of a missing-view error.
      ImageView fp2BackButton = ViewBindings.findChildViewById(rootView, id);
      if (fp2BackButton == null) {
        break missingId;
      }

      id = R.id.fp2BackButtonBackground;
      FrameLayout fp2BackButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (fp2BackButtonBackground == null) {
        break missingId;
      }

      id = R.id.fp2ContainerView;
      RelativeLayout fp2ContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fp2ContainerView == null) {
        break missingId;
      }

      id = R.id.fp2Footer;
      ComposeView fp2Footer = ViewBindings.findChildViewById(rootView, id);
      if (fp2Footer == null) {
        break missingId;
      }

      id = R.id.fp2PrimarySubscriptions;
      EpoxyRecyclerView fp2PrimarySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (fp2PrimarySubscriptions == null) {
        break missingId;
      }

      id = R.id.fp2ProgressOverlay;
      FrameLayout fp2ProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fp2ProgressOverlay == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a FrameLayout.
      return new FragmentPaywallContrast2Binding((FrameLayout) rootView, fp2BackButton, fp2BackButtonBackground, fp2ContainerView, fp2Footer, fp2PrimarySubscriptions, fp2ProgressOverlay);
    }
    // Example: with fp2ContainerView and fp2ProgressOverlay both missing, the block exits at the
    // third lookup, so the message names fp2ContainerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
