/*
 * Binds the planets_layout root after checking that its logo and inner and outer orbit image views
 * are present. inflate creates the tree and passes it to bind, which throws on the first of the
 * three ids it cannot find; the binding keeps only the root, exposed both as a public field and
 * through getRoot().
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class PlanetsLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PlanetsLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static PlanetsLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      // The checks run in the order logo, inner orbit, outer orbit, so if several are absent the
      // message names the earliest.
      id = R.id.iv_planet_logo;
      ImageView ivPlanetLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanetLogo == null) {
        break missingId;
      }

      id = R.id.iv_planet_orbit_inner;
      ImageView ivPlanetOrbitInner = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanetOrbitInner == null) {
        break missingId;
      }

      id = R.id.iv_planet_orbit_outer;
      ImageView ivPlanetOrbitOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanetOrbitOuter == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new PlanetsLayoutBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanetsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.planets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
