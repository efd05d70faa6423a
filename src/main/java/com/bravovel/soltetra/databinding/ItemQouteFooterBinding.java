/*
 * Binds the item_qoute_footer layout, whose root is itself a TextView with no children to look up.
 * bind does no id search and cannot throw the missing-view error; it only casts the given view.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemQouteFooterBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvQuoteComment;

  public ItemQouteFooterBinding(@NonNull TextView rootView, @NonNull TextView tvQuoteComment) {
    this.rootView = rootView;
    this.tvQuoteComment = tvQuoteComment;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQouteFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQouteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qoute_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQouteFooterBinding bind(@NonNull View rootView) {
    // Both fields receive the same cast object, so tvQuoteComment and getRoot refer to one
    // TextView. A root of another class throws ClassCastException.
    return new ItemQouteFooterBinding((TextView) rootView, (TextView) rootView);
  }
}
