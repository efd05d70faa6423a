/*
 * Binds the splash_dialog_fragment layout, whose root is a MotionLayout, to its skip area, more
 * image, tutorial text and soltetra image. inflate creates the tree and passes the root to bind.
 * bind finds the four children with View.findViewById and throws on the first one that is missing.
 * The root MotionLayout is stored as container, and getRoot returns it.
 */
package com.bravovel.soltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bravovel.soltetra.R;

public final class SplashDialogFragmentBinding {
  @NonNull
  public final View clickSkip;

  /**
   * Holds the layout root itself, not a child; bind passes the same MotionLayout for both the
   * rootView and container arguments.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView splashTutorial;

  @NonNull
  public final ImageView soltetra;

  public SplashDialogFragmentBinding(@NonNull MotionLayout rootView, @NonNull View clickSkip,
      @NonNull MotionLayout container, @NonNull ImageView more, @NonNull TextView splashTutorial,
      @NonNull ImageView soltetra) {
    this.clickSkip = clickSkip;
    this.container = container;
    this.more = more;
    this.splashTutorial = splashTutorial;
    this.soltetra = soltetra;
  }

  @NonNull
  public MotionLayout getRoot() {
    // Returns container, which is the object bind cast from rootView, so the root and container
    // are one view.
    return container;
  }

  @NonNull
  public static SplashDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_dialog_fragment, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clickSkip, more, splashTutorial, soltetra. For example, if only
    // splashTutorial is absent, the first two are found, id is left at R.id.splashTutorial, and
    // the exception names that entry.
    missingId: {
      id = R.id.clickSkip;
      View clickSkip = rootView.findViewById(id);
      if (clickSkip == null) {
        break missingId;
      }
      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }
      id = R.id.splashTutorial;
      TextView splashTutorial = rootView.findViewById(id);
      if (splashTutorial == null) {
        break missingId;
      }
      id = R.id.soltetra;
      ImageView soltetra = rootView.findViewById(id);
      if (soltetra == null) {
        break missingId;
      }
      // The cast happens only after all four children are found, and it fails with
      // ClassCastException if the root is not a MotionLayout.
      MotionLayout container = (MotionLayout) rootView;
      return new SplashDialogFragmentBinding(container, clickSkip, container, more, splashTutorial,
          soltetra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SplashDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
