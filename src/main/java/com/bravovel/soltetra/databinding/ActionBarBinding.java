/*
 * Binds the action bar layout's profile button, menu button and badge, checking each by id and
 * failing with the missing view's resource name. It keeps no root field, so getRoot works the root
 * out from the profile button.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.view.BadgeView;
import com.bravovel.soltetra.R;

public final class ActionBarBinding {
  @NonNull
  public final ImageView flProfileAction;

  @NonNull
  public final RelativeLayout rlShowMenu;

  @NonNull
  public final BadgeView tvHeaderNumber;

  public ActionBarBinding(@NonNull ImageView flProfileAction, @NonNull RelativeLayout rlShowMenu,
      @NonNull BadgeView tvHeaderNumber) {
    this.flProfileAction = flProfileAction;
    this.rlShowMenu = rlShowMenu;
    this.tvHeaderNumber = tvHeaderNumber;
  }

  /**
   * The layout's root is the FrameLayout that holds the profile button and the menu button.
   */
  @NonNull
  public View getRoot() {
    // Derived on each call from the profile button's direct parent rather than read from a stored
    // field.
    return (View) flProfileAction.getParent();
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root, which bind needs; attaching
    // is then done with addView.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, which the throw below reports.
    missingId: {
      id = R.id.flProfileAction;
      ImageView flProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (flProfileAction == null) {
        break missingId;
      }

      id = R.id.rlShowMenu;
      RelativeLayout rlShowMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMenu == null) {
        break missingId;
      }

      id = R.id.tvHeaderNumber;
      BadgeView tvHeaderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNumber == null) {
        break missingId;
      }

      return new ActionBarBinding(flProfileAction, rlShowMenu, tvHeaderNumber);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id,
    // for example one ending in id/rlShowMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
