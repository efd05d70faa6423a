/*
 * Binds the item_left_menu_colored layout: a ConstraintLayout root with three text views,
 * mainText, subText and value. bind checks them in that order and throws a NullPointerException
 * naming the first missing one. The inflate overloads build the tree and delegate to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemLeftMenuColoredBinding {
  /**
   * Public, so callers may use it directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView value;

  public ItemLeftMenuColoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainText, @NonNull TextView subText, @NonNull TextView value) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.subText = subText;
    this.value = value;
  }

  @NonNull
  public static ItemLeftMenuColoredBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root and is reached only when all three text views were found.
      return new ItemLeftMenuColoredBinding((ConstraintLayout) rootView, mainText, subText, value);
    }
    // Example: with mainText and subText found but value missing, id is R.id.value and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftMenuColoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftMenuColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_left_menu_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
