/*
 * Binds the item_paywall_2_header layout, a ConstraintLayout root with one TextView, through the
 * usual inflate and bind entry points.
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

public final class ItemPaywall2HeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fp2hHeaderText;

  public ItemPaywall2HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fp2hHeaderText) {
    this.rootView = rootView;
    this.fp2hHeaderText = fp2hHeaderText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywall2HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywall2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the parent only informs layout params. addView below attaches on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_paywall_2_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywall2HeaderBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either yields the text view or breaks with id set to R.id.fp2hHeaderText.
    missingId: {
      id = R.id.fp2hHeaderText;
      TextView fp2hHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (fp2hHeaderText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new ItemPaywall2HeaderBinding((ConstraintLayout) rootView, fp2hHeaderText);
    }
    // Example: a layout without fp2hHeaderText leads here, and getResourceName turns its id into
    // the package:id/fp2hHeaderText name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
