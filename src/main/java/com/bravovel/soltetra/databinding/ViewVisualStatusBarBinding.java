/*
 * Binds the view_visual_status_bar layout, a ConstraintLayout root, to its bubble background,
 * leading image, progress bar and title text. inflate creates the tree and passes it to bind. bind
 * requires all four children and throws on the first missing one, so a returned binding always has
 * every field set.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ViewVisualStatusBarBinding {
  /**
   * Private, and reached only through getRoot(); this is the view callers place in their own
   * hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, because bind only needs to confirm that the background exists.
   */
  @NonNull
  public final View bubbleBackground;

  @NonNull
  public final ImageView ivBeforeText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  public ViewVisualStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bubbleBackground, @NonNull ImageView ivBeforeText, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bubbleBackground = bubbleBackground;
    this.ivBeforeText = ivBeforeText;
    this.progress = progress;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVisualStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVisualStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_visual_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVisualStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the progress bar is absent, bubbleBackground and ivBeforeText are found, id
    // is left at R.id.progress, the block is exited, and the exception names that entry.
    missingId: {
      id = R.id.bubbleBackground;
      View bubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBackground == null) {
        break missingId;
      }

      id = R.id.ivBeforeText;
      ImageView ivBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewVisualStatusBarBinding((ConstraintLayout) rootView, bubbleBackground, ivBeforeText, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
