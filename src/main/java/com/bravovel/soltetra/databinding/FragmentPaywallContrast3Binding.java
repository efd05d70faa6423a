/*
 * Binds the third paywall variant: a FrameLayout root holding a background image, a back button
 * with its background frame, header, status and terms texts, a container, a Compose continue
 * button, an Epoxy subscriptions list and a progress overlay. bind fetches these ten children in a
 * fixed order and throws with the resource name of the first one missing; inflate builds the
 * layout unattached and passes its root to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentPaywallContrast3Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fp3BackButton;

  @NonNull
  public final FrameLayout fp3BackButtonBackground;

  @NonNull
  public final TextView fp3BuyStatus;

  @NonNull
  public final RelativeLayout fp3ContainerView;

  /**
   * A ComposeView, not a Button; this binding only locates it and sets no content or click
   * handling.
   */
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

  /**
   * Looked up last in bind, so it is named in an error only when the other nine views were all
   * found.
   */
  @NonNull
  public final ImageView fp3background;

  /**
   * Stores the views bind found, without lookups or checks of its own.
   */
  public FragmentPaywallContrast3Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView fp3BackButton, @NonNull FrameLayout fp3BackButtonBackground,
      @NonNull TextView fp3BuyStatus, @NonNull RelativeLayout fp3ContainerView,
      @NonNull ComposeView fp3ContinueButton, @NonNull TextView fp3HeaderTextView,
      @NonNull EpoxyRecyclerView fp3PrimarySubscriptions,
      @NonNull FrameLayout fp3ProgressOverlay, @NonNull TextView fp3SecuredWithStoreAndTerms,
      @NonNull ImageView fp3background) {
    this.rootView = rootView;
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallContrast3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallContrast3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps this call returning the layout root rather than the parent; bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_paywall_contrast_3, parent, false);
    // True here needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallContrast3Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to that view's id, and the lines
    // after the block report it.
    missingId: {
      id = R.id.fp3BackButton;
      // The generic lookup casts at this assignment, so a view of another type under this id
      // throws ClassCastException rather than a missing-view error.
      ImageView fp3BackButton = ViewBindings.findChildViewById(rootView, id);
      if (fp3BackButton == null) {
        break missingId;
      }

      id = R.id.fp3BackButtonBackground;
      FrameLayout fp3BackButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (fp3BackButtonBackground == null) {
        break missingId;
      }

      // Order matters for error reporting: when several views are missing, the earliest in this
      // sequence is the one named.
      id = R.id.fp3BuyStatus;
      TextView fp3BuyStatus = ViewBindings.findChildViewById(rootView, id);
      if (fp3BuyStatus == null) {
        break missingId;
      }

      id = R.id.fp3ContainerView;
      RelativeLayout fp3ContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fp3ContainerView == null) {
        break missingId;
      }

      id = R.id.fp3ContinueButton;
      ComposeView fp3ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (fp3ContinueButton == null) {
        break missingId;
      }

      id = R.id.fp3HeaderTextView;
      TextView fp3HeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fp3HeaderTextView == null) {
        break missingId;
      }

      id = R.id.fp3PrimarySubscriptions;
      EpoxyRecyclerView fp3PrimarySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (fp3PrimarySubscriptions == null) {
        break missingId;
      }

      id = R.id.fp3ProgressOverlay;
      FrameLayout fp3ProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fp3ProgressOverlay == null) {
        break missingId;
      }

      id = R.id.fp3SecuredWithStoreAndTerms;
      TextView fp3SecuredWithStoreAndTerms = ViewBindings.findChildViewById(rootView, id);
      if (fp3SecuredWithStoreAndTerms == null) {
        break missingId;
      }

      id = R.id.fp3background;
      ImageView fp3background = ViewBindings.findChildViewById(rootView, id);
      if (fp3background == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a FrameLayout; the other
      // arguments follow the lookup order.
      return new FragmentPaywallContrast3Binding((FrameLayout) rootView, fp3BackButton, fp3BackButtonBackground, fp3BuyStatus, fp3ContainerView, fp3ContinueButton, fp3HeaderTextView, fp3PrimarySubscriptions, fp3ProgressOverlay, fp3SecuredWithStoreAndTerms, fp3background);
    }
    // Example: if fp3HeaderTextView is the only missing view, five lookups succeed, the sixth
    // breaks out, and the message names fp3HeaderTextView; the last four are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
