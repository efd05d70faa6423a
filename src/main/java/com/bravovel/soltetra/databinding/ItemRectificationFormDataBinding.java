/*
 * Binds the item_rectification_form_data layout, a ConstraintLayout root holding two
 * AppCompatTextViews, an AppCompatEditText, an ImageView and a TextView. inflate creates the tree
 * and passes its root to bind, which resolves each child by id in declaration order and builds the
 * instance with final references. The first id not found ends bind with a NullPointerException
 * naming it.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemRectificationFormDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView answerHint;

  @NonNull
  public final AppCompatEditText cetAnswer;

  @NonNull
  public final AppCompatTextView question;

  @NonNull
  public final ImageView requireMarker;

  @NonNull
  public final TextView tvSymbolCount;

  /**
   * Assigns each argument to the field of the same name. Nothing here checks them, so direct
   * callers must supply found views themselves.
   */
  public ItemRectificationFormDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView answerHint, @NonNull AppCompatEditText cetAnswer,
      @NonNull AppCompatTextView question, @NonNull ImageView requireMarker,
      @NonNull TextView tvSymbolCount) {
    this.rootView = rootView;
    this.answerHint = answerHint;
    this.cetAnswer = cetAnswer;
    this.question = question;
    this.requireMarker = requireMarker;
    this.tvSymbolCount = tvSymbolCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectificationFormDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectificationFormDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself, not the parent, so the cast in bind applies to
    // the right view.
    View root = inflater.inflate(R.layout.item_rectification_form_data, parent, false);
    // Needs a non-null parent when attachToParent is true. The view joins the parent before bind
    // checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectificationFormDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answerHint;
      AppCompatTextView answerHint = ViewBindings.findChildViewById(rootView, id);
      if (answerHint == null) {
        break missingId;
      }

      // The view with this id must be an AppCompatEditText. Another class throws
      // ClassCastException here rather than giving null.
      id = R.id.cetAnswer;
      AppCompatEditText cetAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cetAnswer == null) {
        break missingId;
      }

      id = R.id.question;
      AppCompatTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.requireMarker;
      ImageView requireMarker = ViewBindings.findChildViewById(rootView, id);
      if (requireMarker == null) {
        break missingId;
      }

      // Last lookup: with answerHint through requireMarker found and tvSymbolCount absent, the
      // break leaves id at R.id.tvSymbolCount for the message.
      id = R.id.tvSymbolCount;
      TextView tvSymbolCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolCount == null) {
        break missingId;
      }

      return new ItemRectificationFormDataBinding((ConstraintLayout) rootView, answerHint, cetAnswer, question, requireMarker, tvSymbolCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
