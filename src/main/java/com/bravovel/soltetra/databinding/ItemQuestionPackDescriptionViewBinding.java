package com.bravovel.soltetra.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bravovel.soltetra.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes one text view. Of the three views passed to the constructor, only the last one is kept.
 */
public final class ItemQuestionPackDescriptionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTextDescriptionTitle;

  public ItemQuestionPackDescriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iconRect, @NonNull TextView tvTextDescriptionMessage) {
    this.rootView = rootView;
    this.tvTextDescriptionTitle = tvTextDescriptionMessage;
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
    View root = inflater.inflate(R.layout.item_question_pack_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionPackDescriptionViewBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    missingId: {
      id = R.id.iconRect;
      TextView iconRect = rootView.findViewById(id);
      if (iconRect == null) {
        break missingId;
      }
      id = R.id.tvTextDescriptionMessage;
      TextView tvTextDescriptionMessage = rootView.findViewById(id);
      if (tvTextDescriptionMessage == null) {
        break missingId;
      }
      return new ItemQuestionPackDescriptionViewBinding((ConstraintLayout) rootView, iconRect, tvTextDescriptionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
