/*
 * Binds the item_question_pack_product layout, a ConstraintLayout root with a progress bar, a
 * nested ConstraintLayout and six TextViews, all kept as final references. inflate creates the
 * tree and defers to bind, which checks every child by id in declaration order. Any child absent
 * from the tree makes bind throw a NullPointerException naming the first such id, so a partial
 * instance is never returned.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemQuestionPackProductBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ProgressBar found by id. If the layout gives this id to a view of another class, bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ProgressBar buyQuestionPackProgressBar;

  /**
   * A ConstraintLayout nested under the root and found by its own id, so it is a different object
   * from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clDiscountView;

  @NonNull
  public final TextView tvBuyQuestionPackProduct;

  @NonNull
  public final TextView tvQuestionPackDescription1;

  @NonNull
  public final TextView tvQuestionPackDescription2;

  @NonNull
  public final TextView tvQuestionPackDescription3;

  @NonNull
  public final TextView tvQuestionPackDiscountPercent;

  @NonNull
  public final TextView tvQuestionsCount;

  /**
   * Assigns each parameter to the same-named field with no validation, so calling it directly
   * bypasses the existence checks that bind performs.
   */
  public ItemQuestionPackProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar buyQuestionPackProgressBar, @NonNull ConstraintLayout clDiscountView,
      @NonNull TextView tvBuyQuestionPackProduct, @NonNull TextView tvQuestionPackDescription1,
      @NonNull TextView tvQuestionPackDescription2, @NonNull TextView tvQuestionPackDescription3,
      @NonNull TextView tvQuestionPackDiscountPercent, @NonNull TextView tvQuestionsCount) {
    this.rootView = rootView;
    this.buyQuestionPackProgressBar = buyQuestionPackProgressBar;
    this.clDiscountView = clDiscountView;
    this.tvBuyQuestionPackProduct = tvBuyQuestionPackProduct;
    this.tvQuestionPackDescription1 = tvQuestionPackDescription1;
    this.tvQuestionPackDescription2 = tvQuestionPackDescription2;
    this.tvQuestionPackDescription3 = tvQuestionPackDescription3;
    this.tvQuestionPackDiscountPercent = tvQuestionPackDiscountPercent;
    this.tvQuestionsCount = tvQuestionsCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionPackProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes have no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionPackProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-matched layout params while
    // still returning the root, not the parent.
    View root = inflater.inflate(R.layout.item_question_pack_product, parent, false);
    // Requires a non-null parent. The view is attached before bind runs, so a failing bind leaves
    // it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionPackProductBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose every break lands on the throw after it. The only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.buyQuestionPackProgressBar;
      ProgressBar buyQuestionPackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyQuestionPackProgressBar == null) {
        break missingId;
      }

      id = R.id.clDiscountView;
      ConstraintLayout clDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (clDiscountView == null) {
        break missingId;
      }

      id = R.id.tvBuyQuestionPackProduct;
      TextView tvBuyQuestionPackProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyQuestionPackProduct == null) {
        break missingId;
      }

      id = R.id.tvQuestionPackDescription1;
      TextView tvQuestionPackDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPackDescription1 == null) {
        break missingId;
      }

      id = R.id.tvQuestionPackDescription2;
      TextView tvQuestionPackDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPackDescription2 == null) {
        break missingId;
      }

      id = R.id.tvQuestionPackDescription3;
      TextView tvQuestionPackDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPackDescription3 == null) {
        break missingId;
      }

      // With the first six views found but tvQuestionPackDiscountPercent missing, this check
      // breaks and the message names that id, leaving tvQuestionsCount unchecked.
      id = R.id.tvQuestionPackDiscountPercent;
      TextView tvQuestionPackDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionPackDiscountPercent == null) {
        break missingId;
      }

      id = R.id.tvQuestionsCount;
      TextView tvQuestionsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionsCount == null) {
        break missingId;
      }

      return new ItemQuestionPackProductBinding((ConstraintLayout) rootView, buyQuestionPackProgressBar, clDiscountView, tvBuyQuestionPackProduct, tvQuestionPackDescription1, tvQuestionPackDescription2, tvQuestionPackDescription3, tvQuestionPackDiscountPercent, tvQuestionsCount);
    }
    // getResourceName yields a package:type/entry string for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
