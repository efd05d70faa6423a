/*
 * Binds the bottom sheet options menu layout: a RelativeLayout root holding one Epoxy list. bind
 * requires that list and otherwise throws with its resource name.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentBottomSheetOptionsMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpoxyRecyclerView bottomSheetMenuList;

  public FragmentBottomSheetOptionsMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull EpoxyRecyclerView bottomSheetMenuList) {
    this.rootView = rootView;
    this.bottomSheetMenuList = bottomSheetMenuList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout's own root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetOptionsMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetMenuList;
      // findChildViewById searches the root's children and their subtrees, not the root view
      // itself.
      EpoxyRecyclerView bottomSheetMenuList = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMenuList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentBottomSheetOptionsMenuBinding((RelativeLayout) rootView, bottomSheetMenuList);
    }
    // Only reached through the break, so id is always the list's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
