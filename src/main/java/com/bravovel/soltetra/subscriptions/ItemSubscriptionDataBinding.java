/*
 * Holds typed references to the views of a layout. The layout has a buy button, name, status and
 * discount texts, a divider, two info containers, and three description rows, each with an icon, a
 * text and a Group. A subclass supplies these views through the protected constructor. That
 * constructor also passes the binding component, root view and observed-field count on to
 * ViewDataBinding.
 */
package com.bravovel.soltetra.subscriptions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubscriptionDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView ivDesc1;

  @NonNull
  public final ImageView ivDesc2;

  @NonNull
  public final ImageView ivDesc3;

  @NonNull
  public final RelativeLayout llInfoLayout;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vDivider;

  @NonNull
  public final Group vgDesc1;

  @NonNull
  public final Group vgDesc2;

  @NonNull
  public final Group vgDesc3;

  @NonNull
  public final ConstraintLayout vgSubsInfo;

  protected ItemSubscriptionDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView btnBuy, ImageView ivDesc1, ImageView ivDesc2, ImageView ivDesc3,
      RelativeLayout llInfoLayout, TextView tvDesc1, TextView tvDesc2, TextView tvDesc3,
      TextView tvDiscount, TextView tvName, TextView tvStatus, View vDivider, Group vgDesc1,
      Group vgDesc2, Group vgDesc3, ConstraintLayout vgSubsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.ivDesc1 = ivDesc1;
    this.ivDesc2 = ivDesc2;
    this.ivDesc3 = ivDesc3;
    this.llInfoLayout = llInfoLayout;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.vDivider = vDivider;
    this.vgDesc1 = vgDesc1;
    this.vgDesc2 = vgDesc2;
    this.vgDesc3 = vgDesc3;
    this.vgSubsInfo = vgSubsInfo;
  }
}
