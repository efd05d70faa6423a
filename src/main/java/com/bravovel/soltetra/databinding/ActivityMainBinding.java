/*
 * Binds the main activity layout, whose root is a DrawerLayout holding a NavigationView; bind
 * checks that child and fails with its resource name if it is absent.
 */
package com.bravovel.soltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bravovel.soltetra.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    // bind passes the root DrawerLayout as drawerLayout, so this is the inflated root itself.
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id = R.id.navView;
    // findViewById searches the root and all its descendants, so the navigation view may sit at
    // any depth.
    NavigationView navView = rootView.findViewById(id);
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast after the check; a root that is not a DrawerLayout throws ClassCastException here.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    return new ActivityMainBinding(drawerLayout, drawerLayout, navView);
  }
}
