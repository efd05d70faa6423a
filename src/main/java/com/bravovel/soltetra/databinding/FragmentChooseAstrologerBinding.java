/*
 * Binds the choose-astrologer screen: a FrameLayout root with an Epoxy list, two text views, a
 * container, a back button and a relative-layout option. bind looks up all six children in a fixed
 * order and throws with the resource name of the first one it cannot find; inflate builds the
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentChooseAstrologerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chooseAstrologerAvailable;

  @NonNull
  public final ConstraintLayout clChooseAstrologers;

  @NonNull
  public final EpoxyRecyclerView rvChooseAstrologer;

  @NonNull
  public final TextView tvDescriptionAvailableAstrologers;

  @NonNull
  public final ImageView vNavigateBack;

  /**
   * Kept as its RelativeLayout type, so callers get layout methods on it without a cast.
   */
  @NonNull
  public final RelativeLayout vgAnyAstrologer;

  /**
   * Stores each view as passed; all lookup and checking happens in bind.
   */
  public FragmentChooseAstrologerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chooseAstrologerAvailable, @NonNull ConstraintLayout clChooseAstrologers,
      @NonNull EpoxyRecyclerView rvChooseAstrologer,
      @NonNull TextView tvDescriptionAvailableAstrologers, @NonNull ImageView vNavigateBack,
      @NonNull RelativeLayout vgAnyAstrologer) {
    this.rootView = rootView;
    this.chooseAstrologerAvailable = chooseAstrologerAvailable;
    this.clChooseAstrologers = clChooseAstrologers;
    this.rvChooseAstrologer = rvChooseAstrologer;
    this.tvDescriptionAvailableAstrologers = tvDescriptionAvailableAstrologers;
    this.vNavigateBack = vNavigateBack;
    this.vgAnyAstrologer = vgAnyAstrologer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAstrologerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAstrologerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_choose_astrologer, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAstrologerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id the error names when several are missing: the first
      // in this sequence wins.
      id = R.id.chooseAstrologerAvailable;
      // findChildViewById searches under the root's children, so a match on the root view itself
      // is not found.
      TextView chooseAstrologerAvailable = ViewBindings.findChildViewById(rootView, id);
      if (chooseAstrologerAvailable == null) {
        break missingId;
      }

      id = R.id.clChooseAstrologers;
      ConstraintLayout clChooseAstrologers = ViewBindings.findChildViewById(rootView, id);
      if (clChooseAstrologers == null) {
        break missingId;
      }

      id = R.id.rvChooseAstrologer;
      EpoxyRecyclerView rvChooseAstrologer = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseAstrologer == null) {
        break missingId;
      }

      id = R.id.tvDescriptionAvailableAstrologers;
      TextView tvDescriptionAvailableAstrologers = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAvailableAstrologers == null) {
        break missingId;
      }

      id = R.id.vNavigateBack;
      ImageView vNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (vNavigateBack == null) {
        break missingId;
      }

      id = R.id.vgAnyAstrologer;
      RelativeLayout vgAnyAstrologer = ViewBindings.findChildViewById(rootView, id);
      if (vgAnyAstrologer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentChooseAstrologerBinding((FrameLayout) rootView, chooseAstrologerAvailable, clChooseAstrologers, rvChooseAstrologer, tvDescriptionAvailableAstrologers, vNavigateBack, vgAnyAstrologer);
    }
    // Example: with both rvChooseAstrologer and vgAnyAstrologer missing, the block exits at the
    // list lookup, so the message names rvChooseAstrologer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
