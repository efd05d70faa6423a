/*
 * Binds the item_bottom_sheet_menu layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, an ImageView and a TextView. inflate creates the tree and delegates to bind,
 * which finds the three children by id in order and throws a NullPointerException naming the first
 * one absent.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemBottomSheetMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found beneath the root. It is not the same object as rootView,
   * since the lookups search the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clParentView;

  @NonNull
  public final ImageView ivBottomSheetIcon;

  @NonNull
  public final TextView tvBottomSheetTitle;

  public ItemBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParentView, @NonNull ImageView ivBottomSheetIcon,
      @NonNull TextView tvBottomSheetTitle) {
    this.rootView = rootView;
    this.clParentView = clParentView;
    this.ivBottomSheetIcon = ivBottomSheetIcon;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The parent only shapes layout params, and addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.item_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clParentView;
      ConstraintLayout clParentView = ViewBindings.findChildViewById(rootView, id);
      if (clParentView == null) {
        break missingId;
      }

      id = R.id.ivBottomSheetIcon;
      ImageView ivBottomSheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetIcon == null) {
        break missingId;
      }

      id = R.id.tvBottomSheetTitle;
      TextView tvBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups return views. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new ItemBottomSheetMenuBinding((ConstraintLayout) rootView, clParentView, ivBottomSheetIcon, tvBottomSheetTitle);
    }
    // If only tvBottomSheetTitle is missing, id is R.id.tvBottomSheetTitle at this point and the
    // message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
