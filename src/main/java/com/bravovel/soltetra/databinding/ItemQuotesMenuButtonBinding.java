/*
 * Binds the item_quotes_menu_button layout: a ConstraintLayout root plus three children resolved
 * by id, namely clQuotesMenuButton, tvQuoteMenuArrow and tvQuoteMenuLabel. They are looked up in
 * that order and passed to the constructor in that order. A child that cannot be found makes bind
 * throw a NullPointerException naming its id.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemQuotesMenuButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clQuotesMenuButton;

  @NonNull
  public final TextView tvQuoteMenuLabel;

  @NonNull
  public final ImageView tvQuotesMenuIcon;

  public ItemQuotesMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuotesMenuButton, @NonNull TextView tvQuoteMenuArrow,
      @NonNull ImageView tvQuoteMenuLabel) {
    this.rootView = rootView;
    this.clQuotesMenuButton = clQuotesMenuButton;
    this.tvQuoteMenuLabel = tvQuoteMenuArrow;
    this.tvQuotesMenuIcon = tvQuoteMenuLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotesMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotesMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. attachToRoot false keeps the return value the layout
    // root, which bind casts.
    View root = inflater.inflate(R.layout.item_quotes_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotesMenuButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If clQuotesMenuButton is absent, the break leaves id at R.id.clQuotesMenuButton and
      // neither later id is checked.
      id = R.id.clQuotesMenuButton;
      ConstraintLayout clQuotesMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (clQuotesMenuButton == null) {
        break missingId;
      }

      // A view with id tvQuoteMenuArrow must be a TextView, and one with id tvQuoteMenuLabel must
      // be an ImageView. A class mismatch throws ClassCastException at the assignment.
      id = R.id.tvQuoteMenuArrow;
      TextView tvQuoteMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteMenuArrow == null) {
        break missingId;
      }

      id = R.id.tvQuoteMenuLabel;
      ImageView tvQuoteMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteMenuLabel == null) {
        break missingId;
      }

      return new ItemQuotesMenuButtonBinding((ConstraintLayout) rootView, clQuotesMenuButton, tvQuoteMenuArrow, tvQuoteMenuLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
