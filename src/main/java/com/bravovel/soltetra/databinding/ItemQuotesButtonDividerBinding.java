/*
 * Binds the item_quotes_button_divider layout, which has no child views to look up, so the
 * instance only carries its root.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemQuotesButtonDividerBinding {
  @NonNull
  private final View rootView;

  public ItemQuotesButtonDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotesButtonDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotesButtonDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_quotes_button_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotesButtonDividerBinding bind(@NonNull View rootView) {
    // No id search and no narrowing cast happen, so bind accepts any View and cannot throw the
    // missing-view error.
    return new ItemQuotesButtonDividerBinding((View) rootView);
  }
}
