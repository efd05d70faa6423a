/*
 * Wraps the item_buy_status layout, whose root is a single TextView, behind the same inflate and
 * bind entry points as the other item bindings.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemBuyStatusBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ibsBuyStatus;

  public ItemBuyStatusBinding(@NonNull TextView rootView, @NonNull TextView ibsBuyStatus) {
    this.rootView = rootView;
    this.ibsBuyStatus = ibsBuyStatus;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyStatusBinding bind(@NonNull View rootView) {
    // No child search is needed because the root itself is the TextView, so rootView and
    // ibsBuyStatus are the same instance. A root of any other type fails the cast with
    // ClassCastException.
    return new ItemBuyStatusBinding((TextView) rootView, (TextView) rootView);
  }
}
