/*
 * Binds the item_quote layout, a ConstraintLayout root, by resolving two ImageViews and three
 * TextViews by id in a fixed order and handing them to the constructor in that same order. inflate
 * builds the tree and calls bind, while bind alone serves a tree already inflated. The first id
 * not found ends bind with a NullPointerException naming it.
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

public final class ItemQuoteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuoteHeartButton;

  @NonNull
  public final ImageView ivQuoteShareButton;

  @NonNull
  public final TextView tvQuoteBody;

  @NonNull
  public final TextView tvQuoteDate;

  @NonNull
  public final TextView tvSpeakerName;

  public ItemQuoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQuoteHeartButton,
      @NonNull ImageView ivQuoteShareButton, @NonNull TextView llQuote,
      @NonNull TextView tvQuoteBody, @NonNull TextView tvQuoteDate) {
    this.rootView = rootView;
    this.ivQuoteHeartButton = ivQuoteHeartButton;
    this.ivQuoteShareButton = ivQuoteShareButton;
    this.tvQuoteBody = llQuote;
    this.tvQuoteDate = tvQuoteBody;
    this.tvSpeakerName = tvQuoteDate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, which bind needs. The
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_quote, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivQuoteHeartButton;
      ImageView ivQuoteHeartButton = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteHeartButton == null) {
        break missingId;
      }

      id = R.id.ivQuoteShareButton;
      ImageView ivQuoteShareButton = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteShareButton == null) {
        break missingId;
      }

      // The view with id llQuote must be a TextView. A view of another class there throws
      // ClassCastException at this assignment, before the null check.
      id = R.id.llQuote;
      TextView llQuote = ViewBindings.findChildViewById(rootView, id);
      if (llQuote == null) {
        break missingId;
      }

      id = R.id.tvQuoteBody;
      TextView tvQuoteBody = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteBody == null) {
        break missingId;
      }

      id = R.id.tvQuoteDate;
      TextView tvQuoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteDate == null) {
        break missingId;
      }

      // All five lookups passed. The root cast to ConstraintLayout is the final check.
      return new ItemQuoteBinding((ConstraintLayout) rootView, ivQuoteHeartButton, ivQuoteShareButton, llQuote, tvQuoteBody, tvQuoteDate);
    }
    // Only the first missing id, in the order the lookups run, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
