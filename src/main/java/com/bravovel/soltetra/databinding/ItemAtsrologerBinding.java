package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bravovel.soltetra.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds direct references to the views of one astrologer list item, so callers skip repeated view
 * lookups. Every field is final and is set once, in the constructor.
 */
public final class ItemAtsrologerBinding {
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

  /**
   * Each argument must be non-null and must match its field's view type.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAtsrologerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_atsrologer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAtsrologerBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    missingId: {
      id = R.id.ivAstrologerAvatar;
      ImageView ivAstrologerAvatar = rootView.findViewById(id);
      if (ivAstrologerAvatar == null) {
        break missingId;
      }
      id = R.id.ivStar;
      ImageView ivStar = rootView.findViewById(id);
      if (ivStar == null) {
        break missingId;
      }
      id = R.id.tvAstrologerInformation;
      TextView tvAstrologerInformation = rootView.findViewById(id);
      if (tvAstrologerInformation == null) {
        break missingId;
      }
      id = R.id.tvAstrologerName;
      TextView tvAstrologerName = rootView.findViewById(id);
      if (tvAstrologerName == null) {
        break missingId;
      }
      id = R.id.tvAstrologerRank;
      TextView tvAstrologerRank = rootView.findViewById(id);
      if (tvAstrologerRank == null) {
        break missingId;
      }
      id = R.id.tvAstrologerRatings;
      TextView tvAstrologerRatings = rootView.findViewById(id);
      if (tvAstrologerRatings == null) {
        break missingId;
      }
      id = R.id.tvAstrologerRatingsNav;
      TextView tvAstrologerRatingsNav = rootView.findViewById(id);
      if (tvAstrologerRatingsNav == null) {
        break missingId;
      }
      return new ItemAtsrologerBinding((ConstraintLayout) rootView, ivAstrologerAvatar, ivStar, tvAstrologerInformation, tvAstrologerName, tvAstrologerRank, tvAstrologerRatings, tvAstrologerRatingsNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
