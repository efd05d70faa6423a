/*
 * Binds the item_left_menu layout, a RelativeLayout root with an image view, a BadgeView and a
 * text view. bind requires all three children, in that order, before building the holder, and the
 * inflate overloads create the tree and delegate to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.view.BadgeView;

public final class ItemLeftMenuBinding {
  /**
   * Public, so the root is reachable both directly and through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BadgeView menuItemNumber;

  @NonNull
  public final TextView menuItemText;

  public ItemLeftMenuBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView menuItemNumber,
      @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemNumber = menuItemNumber;
    this.menuItemText = menuItemText;
  }

  @NonNull
  public static ItemLeftMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is searched first, so its absence is reported before the other two are checked.
      id = R.id.menuItemImage;
      ImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menuItemNumber;
      BadgeView menuItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNumber == null) {
        break missingId;
      }

      id = R.id.menuItemText;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root.
      return new ItemLeftMenuBinding((RelativeLayout) rootView, menuItemNumber, menuItemText);
    }
    // Example: if menuItemNumber is absent, id is R.id.menuItemNumber here and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
