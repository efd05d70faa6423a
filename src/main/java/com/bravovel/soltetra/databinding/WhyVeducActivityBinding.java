/*
 * Binds the why_veduc_activity layout, a FrameLayout root, to its text view and close button.
 * inflate creates the tree and passes it to bind, which requires both children and throws naming
 * the first one missing.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class WhyVeducActivityBinding {
  /**
   * Private; callers get it through getRoot(), for example to use as an activity's content view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvVedicText;

  @NonNull
  public final ImageView whyVedicCloseButton;

  public WhyVeducActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView tvVedicText,
      @NonNull ImageView whyVedicCloseButton) {
    this.rootView = rootView;
    this.tvVedicText = tvVedicText;
    this.whyVedicCloseButton = whyVedicCloseButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhyVeducActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhyVeducActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root, not the parent, so bind receives the
    // layout's own FrameLayout.
    View root = inflater.inflate(R.layout.why_veduc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhyVeducActivityBinding bind(@NonNull View rootView) {
    int id;
    // tvVedicText is checked before whyVedicCloseButton, so if both are absent the message names
    // tvVedicText.
    missingId: {
      id = R.id.tvVedicText;
      TextView tvVedicText = ViewBindings.findChildViewById(rootView, id);
      if (tvVedicText == null) {
        break missingId;
      }

      id = R.id.whyVedicCloseButton;
      ImageView whyVedicCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (whyVedicCloseButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a FrameLayout.
      return new WhyVeducActivityBinding((FrameLayout) rootView, tvVedicText, whyVedicCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
