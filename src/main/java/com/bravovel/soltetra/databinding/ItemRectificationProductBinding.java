/*
 * Binds the item_rectification_product layout, a RelativeLayout root, by resolving ten child views
 * by id and keeping them as final references. inflate creates the tree and passes its root to
 * bind, and bind also serves trees already inflated. The lookups run in a fixed order, and their
 * results go to the constructor by position in that same order. The first id not found stops bind
 * with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemRectificationProductBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buyRectificationProduct;

  @NonNull
  public final ProgressBar buyRectificationProgressBar;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rectificationCount;

  @NonNull
  public final TextView tvDiscountRectPercent;

  @NonNull
  public final ImageView unreadMarker;

  @NonNull
  public final ConstraintLayout vgDiscountRect;

  public ItemRectificationProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buyRectificationProduct,
      @NonNull ProgressBar buyRectificationProductWrapper,
      @NonNull TextView buyRectificationProgressBar, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView desc3, @NonNull TextView guidLeft,
      @NonNull TextView infoLayout, @NonNull ImageView ivDesc1,
      @NonNull ConstraintLayout ivDesc2) {
    this.rootView = rootView;
    this.buyRectificationProduct = buyRectificationProduct;
    this.buyRectificationProgressBar = buyRectificationProductWrapper;
    this.desc1 = buyRectificationProgressBar;
    this.desc2 = desc1;
    this.desc3 = desc2;
    this.name = desc3;
    this.rectificationCount = guidLeft;
    this.tvDiscountRectPercent = infoLayout;
    this.unreadMarker = ivDesc1;
    this.vgDiscountRect = ivDesc2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectificationProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectificationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RelativeLayout root that bind casts. The
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.item_rectification_product, parent, false);
    // attachToParent true requires a non-null parent, and the view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectificationProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyRectificationProduct;
      TextView buyRectificationProduct = ViewBindings.findChildViewById(rootView, id);
      if (buyRectificationProduct == null) {
        break missingId;
      }

      // Each lookup's declared class is enforced at its assignment. A view found under this id
      // that is not a ProgressBar throws ClassCastException before the null check.
      id = R.id.buyRectificationProductWrapper;
      ProgressBar buyRectificationProductWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buyRectificationProductWrapper == null) {
        break missingId;
      }

      id = R.id.buyRectificationProgressBar;
      TextView buyRectificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buyRectificationProgressBar == null) {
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

      // With the first six views found and guidLeft absent, the break leaves id at R.id.guidLeft
      // and the message names it. infoLayout, ivDesc1 and ivDesc2 are never looked up.
      id = R.id.guidLeft;
      TextView guidLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidLeft == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      TextView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivDesc1;
      ImageView ivDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc1 == null) {
        break missingId;
      }

      id = R.id.ivDesc2;
      ConstraintLayout ivDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc2 == null) {
        break missingId;
      }

      // All ten children were found. The RelativeLayout cast of rootView is the last check and
      // throws ClassCastException for any other root class.
      return new ItemRectificationProductBinding((RelativeLayout) rootView, buyRectificationProduct, buyRectificationProductWrapper, buyRectificationProgressBar, desc1, desc2, desc3, guidLeft, infoLayout, ivDesc1, ivDesc2);
    }
    // getResourceName gives the id's package:type/entry name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
