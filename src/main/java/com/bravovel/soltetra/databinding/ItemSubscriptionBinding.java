package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

/**
 * Holds final, non-null references to a subscription item's views. These are a buy button and
 * progress bar, three description lines, an info layout, a name, a status, a discount percent with
 * its container, an unread marker and three Group fields.
 */
public final class ItemSubscriptionBinding {
  @NonNull
  private final RelativeLayout rootView;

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
    this.rootView = rootView;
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

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buySubscription;
      TextView buySubscription = ViewBindings.findChildViewById(rootView, id);
      if (buySubscription == null) {
        break missingId;
      }

      id = R.id.buySubscriptionProgressBar;
      ProgressBar buySubscriptionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buySubscriptionProgressBar == null) {
        break missingId;
      }

      id = R.id.buySubscriptionWrapper;
      TextView buySubscriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buySubscriptionWrapper == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      ConstraintLayout desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      TextView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivDesc1;
      TextView ivDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc1 == null) {
        break missingId;
      }

      id = R.id.ivDesc2;
      TextView ivDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc2 == null) {
        break missingId;
      }

      id = R.id.ivDesc3;
      ImageView ivDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc3 == null) {
        break missingId;
      }

      id = R.id.name;
      Group name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navMarker;
      Group navMarker = ViewBindings.findChildViewById(rootView, id);
      if (navMarker == null) {
        break missingId;
      }

      id = R.id.status;
      Group status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subsInfo;
      ConstraintLayout subsInfo = ViewBindings.findChildViewById(rootView, id);
      if (subsInfo == null) {
        break missingId;
      }

      return new ItemSubscriptionBinding((RelativeLayout) rootView, buySubscription, buySubscriptionProgressBar, buySubscriptionWrapper, desc1, desc2, desc3, infoLayout, ivDesc1, ivDesc2, ivDesc3, name, navMarker, status, subsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
