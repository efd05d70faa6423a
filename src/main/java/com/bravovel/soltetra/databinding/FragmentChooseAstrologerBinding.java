package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bravovel.soltetra.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of the choose-astrologer screen, all non-null. The root FrameLayout is passed in but not
 * kept.
 */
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

  @NonNull
  public final RelativeLayout vgAnyAstrologer;

  /**
   * Each argument is assigned to the field of the same name; the order matches the field order.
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
    View root = inflater.inflate(R.layout.fragment_choose_astrologer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAstrologerBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    missingId: {
      id = R.id.chooseAstrologerAvailable;
      TextView chooseAstrologerAvailable = rootView.findViewById(id);
      if (chooseAstrologerAvailable == null) {
        break missingId;
      }
      id = R.id.clChooseAstrologers;
      ConstraintLayout clChooseAstrologers = rootView.findViewById(id);
      if (clChooseAstrologers == null) {
        break missingId;
      }
      id = R.id.rvChooseAstrologer;
      EpoxyRecyclerView rvChooseAstrologer = rootView.findViewById(id);
      if (rvChooseAstrologer == null) {
        break missingId;
      }
      id = R.id.tvDescriptionAvailableAstrologers;
      TextView tvDescriptionAvailableAstrologers = rootView.findViewById(id);
      if (tvDescriptionAvailableAstrologers == null) {
        break missingId;
      }
      id = R.id.vNavigateBack;
      ImageView vNavigateBack = rootView.findViewById(id);
      if (vNavigateBack == null) {
        break missingId;
      }
      id = R.id.vgAnyAstrologer;
      RelativeLayout vgAnyAstrologer = rootView.findViewById(id);
      if (vgAnyAstrologer == null) {
        break missingId;
      }
      return new FragmentChooseAstrologerBinding((FrameLayout) rootView, chooseAstrologerAvailable, clChooseAstrologers, rvChooseAstrologer, tvDescriptionAvailableAstrologers, vNavigateBack, vgAnyAstrologer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
