/*
 * Wraps the include_progress_overlay layout, a FrameLayout root that must contain a ProgressBar
 * with id pb_overlay. bind is called both from inflate and by enclosing bindings on their included
 * overlay view. It checks that id and keeps only the root.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class IncludeProgressOverlayBinding {
    @NonNull
    public final FrameLayout rootView;

    public IncludeProgressOverlayBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static IncludeProgressOverlayBinding bind(@NonNull View rootView) {
        // The ProgressBar is required but not stored; callers needing it must look it up from the
        // root.
        ProgressBar pbOverlay = ViewBindings.findChildViewById(rootView, R.id.pb_overlay);
        if (pbOverlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pb_overlay)));
        }

        // The root must be a FrameLayout; other types fail here with ClassCastException, including
        // when an enclosing binding passes its included view.
        return new IncludeProgressOverlayBinding((FrameLayout) rootView);
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_progress_overlay, parent, false);
    // attachToParent true requires a non-null parent; inflation uses parent only for layout params
    // before addView attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
