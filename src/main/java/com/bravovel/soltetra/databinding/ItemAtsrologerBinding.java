/*
 * Holds typed references to two image views and five text views of the item_atsrologer layout,
 * together with its ConstraintLayout root. Both inflate overloads build the view tree and pass it
 * to bind. bind searches beneath the root for each child id in a fixed order and constructs the
 * holder only when every search succeeds. The first id that cannot be found ends the search and is
 * reported by name in a NullPointerException. All references are final, so a holder always points
 * at the views it was built from.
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

public final class ItemAtsrologerBinding {
  /**
   * Private, unlike the child fields, and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAstrologerAvatar;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvAstrologerInformation;

  @NonNull
  public final TextView tvAstrologerName;

  @NonNull
  public final TextView tvAstrologerRank;

  @NonNull
  public final TextView tvAstrologerRatings;

  @NonNull
  public final TextView tvAstrologerRatingsNav;

  public ItemAtsrologerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAstrologerAvatar, @NonNull ImageView ivStar,
      @NonNull TextView tvAstrologerInformation, @NonNull TextView tvAstrologerName,
      @NonNull TextView tvAstrologerRank, @NonNull TextView tvAstrologerRatings,
      @NonNull TextView tvAstrologerRatingsNav) {
    this.rootView = rootView;
    this.ivAstrologerAvatar = ivAstrologerAvatar;
    this.ivStar = ivStar;
    this.tvAstrologerInformation = tvAstrologerInformation;
    this.tvAstrologerName = tvAstrologerName;
    this.tvAstrologerRank = tvAstrologerRank;
    this.tvAstrologerRatings = tvAstrologerRatings;
    this.tvAstrologerRatingsNav = tvAstrologerRatingsNav;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAtsrologerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtsrologerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when present, only supplies layout params,
    // and attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.item_atsrologer, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers asking
    // to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtsrologerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a null result breaks out of this block with id
    // still naming the absent view.
    missingId: {
      id = R.id.ivAstrologerAvatar;
      ImageView ivAstrologerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAstrologerAvatar == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvAstrologerInformation;
      TextView tvAstrologerInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvAstrologerInformation == null) {
        break missingId;
      }

      id = R.id.tvAstrologerName;
      TextView tvAstrologerName = ViewBindings.findChildViewById(rootView, id);
      if (tvAstrologerName == null) {
        break missingId;
      }

      id = R.id.tvAstrologerRank;
      TextView tvAstrologerRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAstrologerRank == null) {
        break missingId;
      }

      id = R.id.tvAstrologerRatings;
      TextView tvAstrologerRatings = ViewBindings.findChildViewById(rootView, id);
      if (tvAstrologerRatings == null) {
        break missingId;
      }

      id = R.id.tvAstrologerRatingsNav;
      TextView tvAstrologerRatingsNav = ViewBindings.findChildViewById(rootView, id);
      if (tvAstrologerRatingsNav == null) {
        break missingId;
      }

      return new ItemAtsrologerBinding((ConstraintLayout) rootView, ivAstrologerAvatar, ivStar, tvAstrologerInformation, tvAstrologerName, tvAstrologerRank, tvAstrologerRatings, tvAstrologerRatingsNav);
    }
    // Example: if ivAstrologerAvatar and ivStar are found but tvAstrologerInformation is not, id
    // is R.id.tvAstrologerInformation here. getResourceName then returns a
    // package:id/tvAstrologerInformation style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
