package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.View;

import androidx.annotation.NonNull;

import com.bravovel.soltetra.R;

import com.bravovel.soltetra.view.BadgeView;

/**
 * Views of the action bar layout. FragmentChatBinding holds one as inclActionBar, and no root view
 * is passed in.
 */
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

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    missingId: {
      id = R.id.flProfileAction;
      ImageView flProfileAction = rootView.findViewById(id);
      if (flProfileAction == null) {
        break missingId;
      }
      id = R.id.rlShowMenu;
      RelativeLayout rlShowMenu = rootView.findViewById(id);
      if (rlShowMenu == null) {
        break missingId;
      }
      id = R.id.tvHeaderNumber;
      BadgeView tvHeaderNumber = rootView.findViewById(id);
      if (tvHeaderNumber == null) {
        break missingId;
      }
      return new ActionBarBinding(flProfileAction, rlShowMenu, tvHeaderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
