/*
 * Gives typed access to the views of one chart item. inflate creates the layout and passes its
 * root to bind. bind resolves six required ids in a fixed order and either returns a filled
 * instance or throws, naming the first id it could not find.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.R;

/**
 * References to the views of one chart reading: title, description, planet image, like and share
 * icons, and an unread badge.
 */
public final class BirthChartItemChartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as AppCompatImageView, unlike the other images, so the view under ivPlanet must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivPlanet;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView unreadBadge;

  /**
   * Arguments follow field order; ivLike, ivShare and unreadBadge are all ImageView, so swapping
   * them compiles but wires the wrong views.
   */
  public BirthChartItemChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike, @NonNull AppCompatImageView ivPlanet, @NonNull ImageView ivShare, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull ImageView unreadBadge) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivPlanet = ivPlanet;
    this.ivShare = ivShare;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.unreadBadge = unreadBadge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthChartItemChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthChartItemChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below so bind gets the item root
    // and not the parent.
    View root = inflater.inflate(R.layout.birth_chart_item_chart, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthChartItemChartBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that lookup's id; for example, a layout lacking
    // both ivShare and unreadBadge reports ivShare, which is checked first.
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlanet;
      AppCompatImageView ivPlanet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unreadBadge;
      ImageView unreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (unreadBadge == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout for this cast.
      return new BirthChartItemChartBinding((ConstraintLayout) rootView, ivLike, ivPlanet, ivShare, tvDescription, tvTitle, unreadBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
