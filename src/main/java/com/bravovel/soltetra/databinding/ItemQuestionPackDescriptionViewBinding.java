/*
 * Binds the item_question_pack_description_view layout, a ConstraintLayout root, for callers that
 * inflate it or already hold its tree. bind resolves two TextViews by id, iconRect first and
 * tvTextDescriptionMessage second, and passes them to the constructor in that order. A missing one
 * ends bind with a NullPointerException naming it.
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

public final class ItemQuestionPackDescriptionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTextDescriptionTitle;

  @NonNull
  public final TextView tvTextDescriptionMessage;

  public ItemQuestionPackDescriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iconRect, @NonNull TextView tvTextDescriptionMessage) {
    this.rootView = rootView;
    this.tvTextDescriptionTitle = tvTextDescriptionMessage;
    this.tvTextDescriptionMessage = tvTextDescriptionMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionPackDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionPackDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's own root, which bind casts to
    // ConstraintLayout. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_question_pack_description_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionPackDescriptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids must be present for bind to succeed. If iconRect is absent, the break leaves id
      // at R.id.iconRect and the second lookup never runs.
      id = R.id.iconRect;
      TextView iconRect = ViewBindings.findChildViewById(rootView, id);
      if (iconRect == null) {
        break missingId;
      }

      id = R.id.tvTextDescriptionMessage;
      TextView tvTextDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDescriptionMessage == null) {
        break missingId;
      }

      return new ItemQuestionPackDescriptionViewBinding((ConstraintLayout) rootView, iconRect, tvTextDescriptionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
