/*
 * Binds the item_subscription layout, a RelativeLayout root, to fourteen final references: seven
 * TextViews, a ProgressBar, an ImageView, two ConstraintLayouts and three constraint Groups.
 * inflate creates the tree and passes its root to bind, which can also run on a tree that already
 * exists. bind resolves the children by id in declaration order and stops at the first absent one
 * with a NullPointerException naming its id, so no partial instance is returned.
 */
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
   * Group is a ConstraintLayout helper, a View rather than a container, so it is found by id like
   * any leaf view.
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
   * Assigns every argument to the field of the same name without checks. bind is what guarantees
   * all fourteen exist.
   */
  public ItemSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buySubscription, @NonNull ProgressBar buySubscriptionProgressBar,
      @NonNull TextView desc1, @NonNull TextView desc2, @NonNull TextView desc3,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView name, @NonNull TextView status,
      @NonNull TextView tvDiscountSubPercent, @NonNull ImageView unreadMarker, @NonNull Group vgDesc1,
      @NonNull Group vgDesc2, @NonNull Group vgDesc3,
      @NonNull ConstraintLayout vgDiscountSub) {
    this.rootView = rootView;
    this.buySubscription = buySubscription;
    this.buySubscriptionProgressBar = buySubscriptionProgressBar;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.infoLayout = infoLayout;
    this.name = name;
    this.status = status;
    this.tvDiscountSubPercent = tvDiscountSubPercent;
    this.unreadMarker = unreadMarker;
    this.vgDesc1 = vgDesc1;
    this.vgDesc2 = vgDesc2;
    this.vgDesc3 = vgDesc3;
    this.vgDiscountSub = vgDiscountSub;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root rather than the parent, and the cast in
    // bind depends on that.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    // attachToParent true needs a non-null parent. The root is attached before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each of the fourteen searches, so a break leaves it naming the view
      // not found.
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
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvDiscountSubPercent;
      TextView tvDiscountSubPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSubPercent == null) {
        break missingId;
      }

      id = R.id.unreadMarker;
      ImageView unreadMarker = ViewBindings.findChildViewById(rootView, id);
      if (unreadMarker == null) {
        break missingId;
      }

      // With the first ten views found and vgDesc1 absent, the break leaves id at R.id.vgDesc1 and
      // the message names it. vgDesc2, vgDesc3 and vgDiscountSub are never checked.
      id = R.id.vgDesc1;
      Group vgDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (vgDesc1 == null) {
        break missingId;
      }

      id = R.id.vgDesc2;
      Group vgDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (vgDesc2 == null) {
        break missingId;
      }

      id = R.id.vgDesc3;
      Group vgDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (vgDesc3 == null) {
        break missingId;
      }

      id = R.id.vgDiscountSub;
      ConstraintLayout vgDiscountSub = ViewBindings.findChildViewById(rootView, id);
      if (vgDiscountSub == null) {
        break missingId;
      }

      // All fourteen children exist. The RelativeLayout cast of the root is the final check and
      // throws ClassCastException for any other root class.
      return new ItemSubscriptionBinding((RelativeLayout) rootView, buySubscription, buySubscriptionProgressBar, desc1, desc2, desc3, infoLayout, name, status, tvDiscountSubPercent, unreadMarker, vgDesc1, vgDesc2, vgDesc3, vgDiscountSub);
    }
    // getResourceName gives the package:type/entry name of the missing id and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
