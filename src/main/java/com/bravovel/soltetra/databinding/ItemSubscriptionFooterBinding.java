/*
 * Wraps the item_subscription_footer layout, whose root view is a single TextView that serves both
 * as the root and as subscriptionFooter. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and then pass the view to bind, which casts it.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemSubscriptionFooterBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subscriptionFooter;

  public ItemSubscriptionFooterBinding(@NonNull TextView rootView,
      @NonNull TextView subscriptionFooter) {
    this.rootView = rootView;
    this.subscriptionFooter = subscriptionFooter;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added at most once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_subscription_footer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionFooterBinding bind(@NonNull View rootView) {
    return new ItemSubscriptionFooterBinding((TextView) rootView, (TextView) rootView);
  }
}
