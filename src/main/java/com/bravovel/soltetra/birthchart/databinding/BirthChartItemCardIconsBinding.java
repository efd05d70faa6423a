/*
 * Gives typed access to the 22 icon views of the chart card's icon layer. bind resolves every id
 * under the given root in alphabetical order of the field names and only then builds the object,
 * so a layout missing any one icon is rejected as a whole. inflate creates the layer on its own.
 * The card binding instead calls bind on the included layer, which runs the same checks.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.R;

/**
 * One ImageView per zodiac sign, per planet including Rahu and Ketu, and the ascendant: 22 in all,
 * each the view of its own id, direct children of the card's ConstraintLayout (the card sets their biases).
 */
public final class BirthChartItemCardIconsBinding {
  /**
   * The layer root: the view the card binding found under its include id, when bound through the
   * card.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAquarius;

  @NonNull
  public final ImageView ivAries;

  /**
   * Read from R.id.ivAscedant, so the XML id must keep this exact spelling for bind to find it.
   */
  @NonNull
  public final ImageView ivAscedant;

  @NonNull
  public final ImageView ivCancer;

  @NonNull
  public final ImageView ivCapricorn;

  @NonNull
  public final ImageView ivGemini;

  @NonNull
  public final ImageView ivJupiter;

  @NonNull
  public final ImageView ivKetu;

  @NonNull
  public final ImageView ivLeo;

  @NonNull
  public final ImageView ivLibra;

  @NonNull
  public final ImageView ivMars;

  @NonNull
  public final ImageView ivMercury;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final ImageView ivPisces;

  @NonNull
  public final ImageView ivRahu;

  @NonNull
  public final ImageView ivSagittarius;

  @NonNull
  public final ImageView ivSaturn;

  @NonNull
  public final ImageView ivScorpius;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final ImageView ivTaurus;

  @NonNull
  public final ImageView ivVenus;

  @NonNull
  public final ImageView ivVirgo;

  /**
   * Parameters follow the alphabetical field order, not zodiac or planet order: the second
   * argument is ivAries and the third ivAscedant. All are ImageView, so a hand-built call that
   * passes icons in another order compiles but swaps views.
   */
  public BirthChartItemCardIconsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAquarius, @NonNull ImageView ivAries, @NonNull ImageView ivAscedant, @NonNull ImageView ivCancer, @NonNull ImageView ivCapricorn, @NonNull ImageView ivGemini, @NonNull ImageView ivJupiter, @NonNull ImageView ivKetu, @NonNull ImageView ivLeo, @NonNull ImageView ivLibra, @NonNull ImageView ivMars, @NonNull ImageView ivMercury, @NonNull ImageView ivMoon, @NonNull ImageView ivPisces, @NonNull ImageView ivRahu, @NonNull ImageView ivSagittarius, @NonNull ImageView ivSaturn, @NonNull ImageView ivScorpius, @NonNull ImageView ivSun, @NonNull ImageView ivTaurus, @NonNull ImageView ivVenus, @NonNull ImageView ivVirgo) {
    this.rootView = rootView;
    this.ivAquarius = ivAquarius;
    this.ivAries = ivAries;
    this.ivAscedant = ivAscedant;
    this.ivCancer = ivCancer;
    this.ivCapricorn = ivCapricorn;
    this.ivGemini = ivGemini;
    this.ivJupiter = ivJupiter;
    this.ivKetu = ivKetu;
    this.ivLeo = ivLeo;
    this.ivLibra = ivLibra;
    this.ivMars = ivMars;
    this.ivMercury = ivMercury;
    this.ivMoon = ivMoon;
    this.ivPisces = ivPisces;
    this.ivRahu = ivRahu;
    this.ivSagittarius = ivSagittarius;
    this.ivSaturn = ivSaturn;
    this.ivScorpius = ivScorpius;
    this.ivSun = ivSun;
    this.ivTaurus = ivTaurus;
    this.ivVenus = ivVenus;
    this.ivVirgo = ivVirgo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // For an instance bound through the card, this is the include's view inside the card, not the
    // card itself.
    return rootView;
  }

  @NonNull
  public static BirthChartItemCardIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthChartItemCardIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and attaching happens below, so bind receives
    // the layer root.
    View root = inflater.inflate(R.layout.birth_chart_item_card_icons, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthChartItemCardIconsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so with several icons missing only the earliest in this
    // order is reported; for example, if ivAries and ivVirgo are both absent, the message names
    // ivAries.
    missingId: {
      id = R.id.ivAquarius;
      // A view under this id that is not an ImageView throws ClassCastException here instead of
      // reaching the null check.
      ImageView ivAquarius = ViewBindings.findChildViewById(rootView, id);
      if (ivAquarius == null) {
        break missingId;
      }

      id = R.id.ivAries;
      ImageView ivAries = ViewBindings.findChildViewById(rootView, id);
      if (ivAries == null) {
        break missingId;
      }

      id = R.id.ivAscedant;
      ImageView ivAscedant = ViewBindings.findChildViewById(rootView, id);
      if (ivAscedant == null) {
        break missingId;
      }

      id = R.id.ivCancer;
      ImageView ivCancer = ViewBindings.findChildViewById(rootView, id);
      if (ivCancer == null) {
        break missingId;
      }

      id = R.id.ivCapricorn;
      ImageView ivCapricorn = ViewBindings.findChildViewById(rootView, id);
      if (ivCapricorn == null) {
        break missingId;
      }

      id = R.id.ivGemini;
      ImageView ivGemini = ViewBindings.findChildViewById(rootView, id);
      if (ivGemini == null) {
        break missingId;
      }

      id = R.id.ivJupiter;
      ImageView ivJupiter = ViewBindings.findChildViewById(rootView, id);
      if (ivJupiter == null) {
        break missingId;
      }

      id = R.id.ivKetu;
      ImageView ivKetu = ViewBindings.findChildViewById(rootView, id);
      if (ivKetu == null) {
        break missingId;
      }

      id = R.id.ivLeo;
      ImageView ivLeo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeo == null) {
        break missingId;
      }

      id = R.id.ivLibra;
      ImageView ivLibra = ViewBindings.findChildViewById(rootView, id);
      if (ivLibra == null) {
        break missingId;
      }

      id = R.id.ivMars;
      ImageView ivMars = ViewBindings.findChildViewById(rootView, id);
      if (ivMars == null) {
        break missingId;
      }

      id = R.id.ivMercury;
      ImageView ivMercury = ViewBindings.findChildViewById(rootView, id);
      if (ivMercury == null) {
        break missingId;
      }

      id = R.id.ivMoon;
      ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.ivPisces;
      ImageView ivPisces = ViewBindings.findChildViewById(rootView, id);
      if (ivPisces == null) {
        break missingId;
      }

      id = R.id.ivRahu;
      ImageView ivRahu = ViewBindings.findChildViewById(rootView, id);
      if (ivRahu == null) {
        break missingId;
      }

      id = R.id.ivSagittarius;
      ImageView ivSagittarius = ViewBindings.findChildViewById(rootView, id);
      if (ivSagittarius == null) {
        break missingId;
      }

      id = R.id.ivSaturn;
      ImageView ivSaturn = ViewBindings.findChildViewById(rootView, id);
      if (ivSaturn == null) {
        break missingId;
      }

      id = R.id.ivScorpius;
      ImageView ivScorpius = ViewBindings.findChildViewById(rootView, id);
      if (ivScorpius == null) {
        break missingId;
      }

      id = R.id.ivSun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.ivTaurus;
      ImageView ivTaurus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaurus == null) {
        break missingId;
      }

      id = R.id.ivVenus;
      ImageView ivVenus = ViewBindings.findChildViewById(rootView, id);
      if (ivVenus == null) {
        break missingId;
      }

      id = R.id.ivVirgo;
      ImageView ivVirgo = ViewBindings.findChildViewById(rootView, id);
      if (ivVirgo == null) {
        break missingId;
      }

      // Arguments repeat the constructor's alphabetical order; the root must be a ConstraintLayout
      // for the cast.
      return new BirthChartItemCardIconsBinding((ConstraintLayout) rootView, ivAquarius, ivAries, ivAscedant, ivCancer, ivCapricorn, ivGemini, ivJupiter, ivKetu, ivLeo, ivLibra, ivMars, ivMercury, ivMoon, ivPisces, ivRahu, ivSagittarius, ivSaturn, ivScorpius, ivSun, ivTaurus, ivVenus, ivVirgo);
    }
    // Reached only through a break, so id is the first icon that was not found, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
