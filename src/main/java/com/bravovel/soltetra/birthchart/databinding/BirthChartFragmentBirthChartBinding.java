/*
 * Holds typed references to the views of the birth chart screen, so callers look each id up only
 * once. inflate creates the layout and hands its root to bind, while bind alone accepts an already
 * inflated root. bind checks each required id in a fixed order and builds the object only when
 * every lookup succeeds; otherwise it throws naming the first missing id. All fields are final, so
 * they keep pointing into the tree that getRoot returns.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravovel.soltetra.birthchart.BirthChartEpoxyRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.R;

/**
 * The birth chart screen: the readings list, the fog and the status views, and the spacers vBcDiv2..7 that the
 * chart status shows or hides. Each field holds the view of its own id.
 */
public final class BirthChartFragmentBirthChartBinding {
  /**
   * Layout root, exposed only through getRoot so callers place or return the whole tree and not
   * one child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BirthChartEpoxyRecyclerView ervViewBirthChart;

  @NonNull
  public final ImageView ivBackFogging;

  @NonNull
  public final ImageView ivIconAstrologers;

  @NonNull
  public final TextView tvChartButton;

  @NonNull
  public final ImageView tvChartExplainCorner;

  @NonNull
  public final TextView tvChartText;

  @NonNull
  public final Space vBcDiv2;

  @NonNull
  public final Space vBcDiv3;

  @NonNull
  public final Space vBcDiv4;

  @NonNull
  public final Space vBcDiv5;

  @NonNull
  public final Space vBcDiv6;

  @NonNull
  public final Space vBcDiv7;

  /**
   * Takes the root and the twelve child views in field order; bind is the normal caller, and a
   * direct caller must pass views from the same tree or getRoot and the fields will disagree.
   */
  public BirthChartFragmentBirthChartBinding(@NonNull ConstraintLayout rootView, @NonNull BirthChartEpoxyRecyclerView ervViewBirthChart, @NonNull ImageView ivBackFogging, @NonNull ImageView ivIconAstrologers, @NonNull TextView tvChartButton, @NonNull ImageView tvChartExplainCorner, @NonNull TextView tvChartText, @NonNull Space vBcDiv2, @NonNull Space vBcDiv3, @NonNull Space vBcDiv4, @NonNull Space vBcDiv5, @NonNull Space vBcDiv6, @NonNull Space vBcDiv7) {
    this.rootView = rootView;
    this.ervViewBirthChart = ervViewBirthChart;
    this.ivBackFogging = ivBackFogging;
    this.ivIconAstrologers = ivIconAstrologers;
    this.tvChartButton = tvChartButton;
    this.tvChartExplainCorner = tvChartExplainCorner;
    this.tvChartText = tvChartText;
    this.vBcDiv2 = vBcDiv2;
    this.vBcDiv3 = vBcDiv3;
    this.vBcDiv4 = vBcDiv4;
    this.vBcDiv5 = vBcDiv5;
    this.vBcDiv6 = vBcDiv6;
    this.vBcDiv7 = vBcDiv7;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthChartFragmentBirthChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthChartFragmentBirthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, because LayoutInflater would
    // then return the parent and bind would search the wrong view; parent still supplies layout
    // parameters of its type.
    View root = inflater.inflate(R.layout.birth_chart_fragment_birth_chart, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthChartFragmentBirthChartBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step assigns id before its lookup and breaks on null, so leaving early means the
    // current id is missing, and reaching the end returns and skips the throw below.
    missingId: {
      id = R.id.ervViewBirthChart;
      // The generic return is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      BirthChartEpoxyRecyclerView ervViewBirthChart = ViewBindings.findChildViewById(rootView, id);
      if (ervViewBirthChart == null) {
        break missingId;
      }

      id = R.id.ivBackFogging;
      ImageView ivBackFogging = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFogging == null) {
        break missingId;
      }

      id = R.id.ivIconAstrologers;
      ImageView ivIconAstrologers = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAstrologers == null) {
        break missingId;
      }

      id = R.id.tvChartButton;
      TextView tvChartButton = ViewBindings.findChildViewById(rootView, id);
      if (tvChartButton == null) {
        break missingId;
      }

      id = R.id.tvChartExplainCorner;
      ImageView tvChartExplainCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvChartExplainCorner == null) {
        break missingId;
      }

      id = R.id.tvChartText;
      TextView tvChartText = ViewBindings.findChildViewById(rootView, id);
      if (tvChartText == null) {
        break missingId;
      }

      id = R.id.vBcDiv2;
      Space vBcDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv2 == null) {
        break missingId;
      }

      id = R.id.vBcDiv3;
      Space vBcDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv3 == null) {
        break missingId;
      }

      id = R.id.vBcDiv4;
      Space vBcDiv4 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv4 == null) {
        break missingId;
      }

      id = R.id.vBcDiv5;
      Space vBcDiv5 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv5 == null) {
        break missingId;
      }

      id = R.id.vBcDiv6;
      Space vBcDiv6 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv6 == null) {
        break missingId;
      }

      id = R.id.vBcDiv7;
      Space vBcDiv7 = ViewBindings.findChildViewById(rootView, id);
      if (vBcDiv7 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws even though every child
      // was found.
      return new BirthChartFragmentBirthChartBinding((ConstraintLayout) rootView, ervViewBirthChart, ivBackFogging, ivIconAstrologers, tvChartButton, tvChartExplainCorner, tvChartText, vBcDiv2, vBcDiv3, vBcDiv4, vBcDiv5, vBcDiv6, vBcDiv7);
    }
    // Turns the numeric id into its full resource name, so the message names the view, for example
    // the tvChartText id when that lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
