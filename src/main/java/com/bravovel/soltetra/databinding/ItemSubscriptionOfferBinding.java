/*
 * Binds the item_subscription_offer layout, a ConstraintLayout root, to thirteen final child
 * references found by id. inflate builds the tree and calls bind on its root, and bind can run
 * alone on an existing tree. Lookups run in declaration order, and the first absent id ends bind
 * with a NullPointerException naming it. Only when all are present is the root cast and the
 * instance built.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemSubscriptionOfferBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionLine1;

  @NonNull
  public final TextView descriptionLine2;

  @NonNull
  public final TextView descriptionLine3;

  @NonNull
  public final ImageView imageSelectedByDefault;

  /**
   * Plain View type, so a view of any class with this id passes. Only its absence can make bind
   * fail on it.
   */
  @NonNull
  public final View isoBorderShapeView;

  /**
   * Found among the root's descendants, so it is a ConstraintLayout separate from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout isoParentView;

  @NonNull
  public final ImageView ivDesc1;

  @NonNull
  public final ImageView ivDesc2;

  @NonNull
  public final ImageView ivDesc3;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView mostPopularLabel;

  @NonNull
  public final TextView productOfferName;

  @NonNull
  public final TextView productOfferPrice;

  public ItemSubscriptionOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLine1, @NonNull TextView descriptionLine2,
      @NonNull TextView descriptionLine3, @NonNull ImageView imageSelectedByDefault,
      @NonNull View isoBorderShapeView, @NonNull ConstraintLayout isoParentView,
      @NonNull ImageView ivDesc1, @NonNull ImageView ivDesc2, @NonNull ImageView ivDesc3,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView mostPopularLabel,
      @NonNull TextView productOfferName, @NonNull TextView productOfferPrice) {
    this.rootView = rootView;
    this.descriptionLine1 = descriptionLine1;
    this.descriptionLine2 = descriptionLine2;
    this.descriptionLine3 = descriptionLine3;
    this.imageSelectedByDefault = imageSelectedByDefault;
    this.isoBorderShapeView = isoBorderShapeView;
    this.isoParentView = isoParentView;
    this.ivDesc1 = ivDesc1;
    this.ivDesc2 = ivDesc2;
    this.ivDesc3 = ivDesc3;
    this.layoutContainer = layoutContainer;
    this.mostPopularLabel = mostPopularLabel;
    this.productOfferName = productOfferName;
    this.productOfferPrice = productOfferPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays unattached, and its layout_ attributes produce no layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToRoot false makes the call return the
    // root itself, which bind casts.
    View root = inflater.inflate(R.layout.item_subscription_offer, parent, false);
    // Requires a non-null parent when true. Since the view is added before bind, a bind failure
    // leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOfferBinding bind(@NonNull View rootView) {
    int id;
    // Every break in this block lands on the throw after it. The return at its end is the only
    // normal exit.
    missingId: {
      id = R.id.descriptionLine1;
      TextView descriptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLine1 == null) {
        break missingId;
      }

      id = R.id.descriptionLine2;
      TextView descriptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLine2 == null) {
        break missingId;
      }

      id = R.id.descriptionLine3;
      TextView descriptionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLine3 == null) {
        break missingId;
      }

      // The view with this id must be an ImageView. Another class throws ClassCastException at
      // this assignment instead of returning null.
      id = R.id.imageSelectedByDefault;
      ImageView imageSelectedByDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedByDefault == null) {
        break missingId;
      }

      id = R.id.isoBorderShapeView;
      View isoBorderShapeView = ViewBindings.findChildViewById(rootView, id);
      if (isoBorderShapeView == null) {
        break missingId;
      }

      id = R.id.isoParentView;
      ConstraintLayout isoParentView = ViewBindings.findChildViewById(rootView, id);
      if (isoParentView == null) {
        break missingId;
      }

      id = R.id.ivDesc1;
      ImageView ivDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc1 == null) {
        break missingId;
      }

      id = R.id.ivDesc2;
      ImageView ivDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc2 == null) {
        break missingId;
      }

      id = R.id.ivDesc3;
      ImageView ivDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc3 == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // With the first ten views found and mostPopularLabel absent, the break leaves id at
      // R.id.mostPopularLabel and the two offer TextViews are not checked.
      id = R.id.mostPopularLabel;
      TextView mostPopularLabel = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularLabel == null) {
        break missingId;
      }

      id = R.id.productOfferName;
      TextView productOfferName = ViewBindings.findChildViewById(rootView, id);
      if (productOfferName == null) {
        break missingId;
      }

      id = R.id.productOfferPrice;
      TextView productOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOfferPrice == null) {
        break missingId;
      }

      return new ItemSubscriptionOfferBinding((ConstraintLayout) rootView, descriptionLine1, descriptionLine2, descriptionLine3, imageSelectedByDefault, isoBorderShapeView, isoParentView, ivDesc1, ivDesc2, ivDesc3, layoutContainer, mostPopularLabel, productOfferName, productOfferPrice);
    }
    // Only the first missing id in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
