/*
 * Binds the item_left_menu_question_packs layout, a ConstraintLayout root with two text views.
 * inflate creates the tree, attaching it only on request. bind finds tvCheckBestPrice, then
 * tvNeedMore, and throws a NullPointerException with the resource name of the first one absent.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemLeftMenuQuestionPacksBinding {
  /**
   * Public field, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCheckBestPrice;

  @NonNull
  public final TextView tvNeedMore;

  public ItemLeftMenuQuestionPacksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCheckBestPrice, @NonNull TextView tvNeedMore) {
    this.rootView = rootView;
    this.tvCheckBestPrice = tvCheckBestPrice;
    this.tvNeedMore = tvNeedMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftMenuQuestionPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftMenuQuestionPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes layout params, and addView below needs
    // it non-null when attaching.
    View root = inflater.inflate(R.layout.item_left_menu_question_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftMenuQuestionPacksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCheckBestPrice;
      TextView tvCheckBestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBestPrice == null) {
        break missingId;
      }

      id = R.id.tvNeedMore;
      TextView tvNeedMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedMore == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after both lookups succeed.
      return new ItemLeftMenuQuestionPacksBinding((ConstraintLayout) rootView, tvCheckBestPrice, tvNeedMore);
    }
    // Example: if tvCheckBestPrice is present and tvNeedMore is not, id is R.id.tvNeedMore and its
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
