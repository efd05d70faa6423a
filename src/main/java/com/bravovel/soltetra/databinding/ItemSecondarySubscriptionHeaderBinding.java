/*
 * Binds the item_secondary_subscription_header layout, a ConstraintLayout root with one required
 * LottieAnimationView found by id. bind throws a NullPointerException naming that id when the view
 * is absent; otherwise it casts the root and builds the instance.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bravovel.soltetra.R;

public final class ItemSecondarySubscriptionHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Must be a LottieAnimationView. A view with this id of another class throws ClassCastException
   * in bind instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView secondaryAnimationBlock;

  public ItemSecondarySubscriptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView secondaryAnimationBlock) {
    this.rootView = rootView;
    this.secondaryAnimationBlock = secondaryAnimationBlock;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondarySubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondarySubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself for bind. With attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_secondary_subscription_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondarySubscriptionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secondaryAnimationBlock;
      LottieAnimationView secondaryAnimationBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAnimationBlock == null) {
        break missingId;
      }

      // Reached only once the animation view is found. A root not of class ConstraintLayout fails
      // the cast here.
      return new ItemSecondarySubscriptionHeaderBinding((ConstraintLayout) rootView, secondaryAnimationBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
