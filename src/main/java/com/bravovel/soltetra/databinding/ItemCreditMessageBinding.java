/*
 * Binds the item_credit_message layout, a LinearLayout root with two TextViews. It offers three
 * inflate paths: a two-argument one that inflates and resolves both children inline, and the usual
 * pair that delegate to bind. Every lookup path finds tv_credits, then vg_warn, and throws a
 * NullPointerException naming the first missing id.
 */
package com.bravovel.soltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemCreditMessageBinding {
  /**
   * Public here, so callers can read the root either directly or through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView vgWarn;

  public ItemCreditMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCredits,
      @NonNull TextView vgWarn) {
    this.rootView = rootView;
    this.tvCredits = tvCredits;
    this.vgWarn = vgWarn;
  }

  /**
   * Never attaches the result to parent. The parent only informs layout params, and the lookups
   * below match those in bind.
   */
  @NonNull
  public static ItemCreditMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_credit_message, parent, false);
    int id;
    missingId: {
      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.vg_warn;
      TextView vgWarn = ViewBindings.findChildViewById(rootView, id);
      if (vgWarn == null) {
        break missingId;
      }

      // Both children are required, and the cast needs the root to be a LinearLayout.
      return new ItemCreditMessageBinding((LinearLayout) rootView, tvCredits, vgWarn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credit_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.vg_warn;
      TextView vgWarn = ViewBindings.findChildViewById(rootView, id);
      if (vgWarn == null) {
        break missingId;
      }

      // Reached only when tv_credits and vg_warn were both found.
      return new ItemCreditMessageBinding((LinearLayout) rootView, tvCredits, vgWarn);
    }
    // Example: if tv_credits exists but vg_warn does not, id is R.id.vg_warn and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
