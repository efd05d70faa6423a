package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * References to one offer card on the first paywall. It has a name, a price, three description
 * lines with icons, a discount block and a most-popular label.
 */
public final class ItemPaywall1OfferBinding {
  /**
   * Typed as a plain View, so only generic View calls such as background or visibility apply.
   */
  @NonNull
  public final View ipoBorderShapeView;

  @NonNull
  public final TextView ipoDescriptionLine1;

  @NonNull
  public final TextView ipoDescriptionLine2;

  @NonNull
  public final TextView ipoDescriptionLine3;

  @NonNull
  public final TextView ipoDiscount;

  /**
   * A ConstraintLayout of its own, separate from both the root and ipoLayoutContainer.
   */
  @NonNull
  public final ConstraintLayout ipoDiscountContainer;

  @NonNull
  public final TextView ipoDiscountValue;

  @NonNull
  public final ImageView ipoImageSelectedByDefault;

  @NonNull
  public final ImageView ipoIvDesc1;

  @NonNull
  public final ImageView ipoIvDesc2;

  @NonNull
  public final ImageView ipoIvDesc3;

  /**
   * The second nested ConstraintLayout; keep it apart from ipoDiscountContainer when showing or
   * hiding parts of the card.
   */
  @NonNull
  public final ConstraintLayout ipoLayoutContainer;

  @NonNull
  public final TextView ipoMostPopularLabel;

  @NonNull
  public final TextView ipoProductOfferName;

  @NonNull
  public final TextView ipoProductOfferPrice;

  /**
   * All fifteen views must be non-null; the root ConstraintLayout is taken but not stored.
   */
  public ItemPaywall1OfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ipoBorderShapeView, @NonNull TextView ipoDescriptionLine1,
      @NonNull TextView ipoDescriptionLine2, @NonNull TextView ipoDescriptionLine3,
      @NonNull TextView ipoDiscount, @NonNull ConstraintLayout ipoDiscountContainer,
      @NonNull TextView ipoDiscountValue, @NonNull ImageView ipoImageSelectedByDefault,
      @NonNull ImageView ipoIvDesc1, @NonNull ImageView ipoIvDesc2, @NonNull ImageView ipoIvDesc3,
      @NonNull ConstraintLayout ipoLayoutContainer, @NonNull TextView ipoMostPopularLabel,
      @NonNull TextView ipoProductOfferName, @NonNull TextView ipoProductOfferPrice) {
    this.ipoBorderShapeView = ipoBorderShapeView;
    this.ipoDescriptionLine1 = ipoDescriptionLine1;
    this.ipoDescriptionLine2 = ipoDescriptionLine2;
    this.ipoDescriptionLine3 = ipoDescriptionLine3;
    this.ipoDiscount = ipoDiscount;
    this.ipoDiscountContainer = ipoDiscountContainer;
    this.ipoDiscountValue = ipoDiscountValue;
    this.ipoImageSelectedByDefault = ipoImageSelectedByDefault;
    this.ipoIvDesc1 = ipoIvDesc1;
    this.ipoIvDesc2 = ipoIvDesc2;
    this.ipoIvDesc3 = ipoIvDesc3;
    this.ipoLayoutContainer = ipoLayoutContainer;
    this.ipoMostPopularLabel = ipoMostPopularLabel;
    this.ipoProductOfferName = ipoProductOfferName;
    this.ipoProductOfferPrice = ipoProductOfferPrice;
  }

}
