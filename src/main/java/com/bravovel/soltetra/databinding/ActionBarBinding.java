package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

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

}
