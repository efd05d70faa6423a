/*
 * Binds the item_choosing_astrologer layout, a ConstraintLayout root with an image view, two text
 * views and two FrameLayouts. inflate creates the views detached, attaches them on request, and
 * calls bind. bind looks up the five children by id in order and throws a NullPointerException
 * naming the first one not found.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemChoosingAstrologerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAstrologerAvatar;

  @NonNull
  public final TextView tvAstrologerName;

  @NonNull
  public final TextView tvAstrologerRank;

  /**
   * One of two FrameLayout children. Both are located by id beneath the root and are separate
   * objects from it.
   */
  @NonNull
  public final FrameLayout vAstrologerChooseIndicator;

  @NonNull
  public final FrameLayout vOnlineIndicator;

  /**
   * Stores the arguments without checks; bind is the path that guarantees each was found.
   */
  public ItemChoosingAstrologerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAstrologerAvatar, @NonNull TextView tvAstrologerName,
      @NonNull TextView tvAstrologerRank, @NonNull FrameLayout vAstrologerChooseIndicator,
      @NonNull FrameLayout vOnlineIndicator) {
    this.rootView = rootView;
    this.ivAstrologerAvatar = ivAstrologerAvatar;
    this.tvAstrologerName = tvAstrologerName;
    this.tvAstrologerRank = tvAstrologerRank;
    this.vAstrologerChooseIndicator = vAstrologerChooseIndicator;
    this.vOnlineIndicator = vOnlineIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosingAstrologerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosingAstrologerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_choosing_astrologer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosingAstrologerBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id holding that step's id. The code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.ivAstrologerAvatar;
      ImageView ivAstrologerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAstrologerAvatar == null) {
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

      id = R.id.vAstrologerChooseIndicator;
      FrameLayout vAstrologerChooseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vAstrologerChooseIndicator == null) {
        break missingId;
      }

      id = R.id.vOnlineIndicator;
      FrameLayout vOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineIndicator == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root, and it runs only after all five lookups succeed.
      return new ItemChoosingAstrologerBinding((ConstraintLayout) rootView, ivAstrologerAvatar, tvAstrologerName, tvAstrologerRank, vAstrologerChooseIndicator, vOnlineIndicator);
    }
    // Example: with ivAstrologerAvatar, tvAstrologerName and tvAstrologerRank present but
    // vAstrologerChooseIndicator absent, id stays R.id.vAstrologerChooseIndicator and
    // getResourceName supplies its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
