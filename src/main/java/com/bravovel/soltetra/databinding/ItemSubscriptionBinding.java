package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds final, non-null references to a subscription item's views. These are a buy button and
 * progress bar, three description lines, an info layout, a name, a status, a discount percent with
 * its container, an unread marker and three Group fields.
 */
public final class ItemSubscriptionBinding {
  @NonNull
  public final TextView buySubscription;

  @NonNull
  public final ProgressBar buySubscriptionProgressBar;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvDiscountSubPercent;

  @NonNull
  public final ImageView unreadMarker;

  /**
   * This is a ConstraintLayout Group. Changing its visibility changes the visibility of every view
   * it references.
   */
  @NonNull
  public final Group vgDesc1;

  @NonNull
  public final Group vgDesc2;

  @NonNull
  public final Group vgDesc3;

  @NonNull
  public final ConstraintLayout vgDiscountSub;

  /**
   * The RelativeLayout root is not stored. Fourteen child arguments follow, seven of them
   * TextView. The order must match the parameter list, because a swap between same-typed arguments
   * still compiles.
   */
  public ItemSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buySubscription, @NonNull ProgressBar buySubscriptionProgressBar,
      @NonNull TextView buySubscriptionWrapper, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull ConstraintLayout desc3, @NonNull TextView infoLayout, @NonNull TextView ivDesc1,
      @NonNull TextView ivDesc2, @NonNull ImageView ivDesc3, @NonNull Group name,
      @NonNull Group navMarker, @NonNull Group status,
      @NonNull ConstraintLayout subsInfo) {
    this.buySubscription = buySubscription;
    this.buySubscriptionProgressBar = buySubscriptionProgressBar;
    this.desc1 = buySubscriptionWrapper;
    this.desc2 = desc1;
    this.desc3 = desc2;
    this.infoLayout = desc3;
    this.name = infoLayout;
    this.status = ivDesc1;
    this.tvDiscountSubPercent = ivDesc2;
    this.unreadMarker = ivDesc3;
    this.vgDesc1 = name;
    this.vgDesc2 = navMarker;
    this.vgDesc3 = status;
    this.vgDiscountSub = subsInfo;
  }
}
