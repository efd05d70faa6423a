package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final, non-null references to the views of one subscription offer. These are a name, a
 * price, three description lines with icons, a most-popular label, a default-selection image, a
 * border shape view and two containers.
 */
public final class ItemSubscriptionOfferBinding {
  @NonNull
  public final TextView descriptionLine1;

  @NonNull
  public final TextView descriptionLine2;

  @NonNull
  public final TextView descriptionLine3;

  @NonNull
  public final ImageView imageSelectedByDefault;

  @NonNull
  public final View isoBorderShapeView;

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

  /**
   * The root ConstraintLayout is not stored, although isoParentView and layoutContainer are also
   * ConstraintLayout arguments. Each argument is assigned to the field of the same name, so the
   * order must follow the parameter list.
   */
  public ItemSubscriptionOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLine1, @NonNull TextView descriptionLine2,
      @NonNull TextView descriptionLine3, @NonNull ImageView imageSelectedByDefault,
      @NonNull View isoBorderShapeView, @NonNull ConstraintLayout isoParentView,
      @NonNull ImageView ivDesc1, @NonNull ImageView ivDesc2, @NonNull ImageView ivDesc3,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView mostPopularLabel,
      @NonNull TextView productOfferName, @NonNull TextView productOfferPrice) {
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
}
