/*
 * Binds the three views of the ideas_item_what_to_ask_question layout, a LinearLayout row holding
 * a text view, a share image and a divider. There are two lookup paths: the two-argument inflate
 * searches with ViewBindings.findChildViewById, while bind, reached through the three-argument
 * inflate, uses findViewById. Both stop at the first missing id and throw with its resource name.
 */
package com.bravovel.soltetra.ideas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.R;

public final class IdeasItemWhatToAskQuestionBinding {
  /**
   * Public here, so callers can read it directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bodyData;

  @NonNull
  public final ImageView shareThis;

  @NonNull
  public final View vQuestionsDivider;

  public IdeasItemWhatToAskQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyData, @NonNull ImageView shareThis, @NonNull View vQuestionsDivider) {
    this.rootView = rootView;
    this.bodyData = bodyData;
    this.shareThis = shareThis;
    this.vQuestionsDivider = vQuestionsDivider;
  }

  @NonNull
  public static IdeasItemWhatToAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      LinearLayout parent) {
    // The parent only supplies layout params because attach is false, and this overload never adds
    // the row to it.
    View root = inflater.inflate(R.layout.ideas_item_what_to_ask_question, parent, false);
    // Tracks the id of the first required child that is missing
    int id;
    missingId: {
      id = R.id.bodyData;
      // findChildViewById searches the root's children and below but not the root itself, so none
      // of these ids may belong to the root view.
      TextView bodyData = ViewBindings.findChildViewById(root, id);
      if (bodyData == null) {
        break missingId;
      }

      id = R.id.shareThis;
      ImageView shareThis = ViewBindings.findChildViewById(root, id);
      if (shareThis == null) {
        break missingId;
      }

      id = R.id.v_questions_divider;
      View vQuestionsDivider = ViewBindings.findChildViewById(root, id);
      if (vQuestionsDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new IdeasItemWhatToAskQuestionBinding((LinearLayout) root, bodyData, shareThis,
          vQuestionsDivider);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasItemWhatToAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeasItemWhatToAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after a non-attaching inflate, so bind receives the row root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ideas_item_what_to_ask_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeasItemWhatToAskQuestionBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    missingId: {
      id = R.id.bodyData;
      // Unlike the two-argument inflate, findViewById here also matches the root view itself.
      TextView bodyData = rootView.findViewById(id);
      if (bodyData == null) {
        break missingId;
      }
      id = R.id.shareThis;
      ImageView shareThis = rootView.findViewById(id);
      if (shareThis == null) {
        break missingId;
      }
      id = R.id.v_questions_divider;
      View vQuestionsDivider = rootView.findViewById(id);
      if (vQuestionsDivider == null) {
        break missingId;
      }
      return new IdeasItemWhatToAskQuestionBinding((LinearLayout) rootView, bodyData, shareThis, vQuestionsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
