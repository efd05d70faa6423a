/*
 * Binds the item_tips layout, a ConstraintLayout root with one required TextView,
 * itTipsDescription, found by id. bind throws a NullPointerException naming that id when it is
 * missing; otherwise it casts the root and returns the instance.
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

public final class ItemTipsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itTipsDescription;

  public ItemTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itTipsDescription) {
    this.rootView = rootView;
    this.itTipsDescription = itTipsDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself for bind. When attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itTipsDescription;
      // A view with this id that is not a TextView throws ClassCastException here, before the null
      // check.
      TextView itTipsDescription = ViewBindings.findChildViewById(rootView, id);
      if (itTipsDescription == null) {
        break missingId;
      }

      // This is the only success path. The cast fails for a root not of class ConstraintLayout.
      return new ItemTipsBinding((ConstraintLayout) rootView, itTipsDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
