package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds direct references to the views of one paywall offer item, so callers can reach them
 * without repeated lookups. Every field is final, is set once in the constructor and is non-null.
 */
public final class ItemPaywall2OfferBinding {
  @NonNull
  public final View ip2oBorderShapeView;

  @NonNull
  public final TextView ip2oDescriptionLine1;

  @NonNull
  public final TextView ip2oDescriptionLine2;

  @NonNull
  public final TextView ip2oDescriptionLine3;

  @NonNull
  public final ConstraintLayout ip2oDiscountContainer;

  @NonNull
  public final TextView ip2oDiscountValue;

  @NonNull
  public final ImageView ip2oImageSelectedByDefault;

  @NonNull
  public final ImageView ip2oIvDesc1;

  @NonNull
  public final ImageView ip2oIvDesc2;

  @NonNull
  public final ImageView ip2oIvDesc3;

  @NonNull
  public final ConstraintLayout ip2oLayoutContainer;

  @NonNull
  public final TextView ip2oMostPopularLabel;

  @NonNull
  public final ConstraintLayout ip2oParentView;

  @NonNull
  public final TextView ip2oProductOfferName;

  @NonNull
  public final TextView ip2oProductOfferPrice;

  /**
   * The root ConstraintLayout is taken but not stored, so this class gives no handle to the item's
   * root. Callers who need it must keep their own reference. Many arguments share a type, so they
   * must follow the parameter order exactly; a swap between same-typed ones still compiles.
   */
  public ItemPaywall2OfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ip2oBorderShapeView, @NonNull TextView ip2oDescriptionLine1,
      @NonNull TextView ip2oDescriptionLine2, @NonNull TextView ip2oDescriptionLine3,
      @NonNull ConstraintLayout ip2oDiscountContainer, @NonNull TextView ip2oDiscountValue,
      @NonNull ImageView ip2oImageSelectedByDefault, @NonNull ImageView ip2oIvDesc1,
      @NonNull ImageView ip2oIvDesc2, @NonNull ImageView ip2oIvDesc3,
      @NonNull ConstraintLayout ip2oLayoutContainer, @NonNull TextView ip2oMostPopularLabel,
      @NonNull ConstraintLayout ip2oParentView, @NonNull TextView ip2oProductOfferName,
      @NonNull TextView ip2oProductOfferPrice) {
    this.ip2oBorderShapeView = ip2oBorderShapeView;
    this.ip2oDescriptionLine1 = ip2oDescriptionLine1;
    this.ip2oDescriptionLine2 = ip2oDescriptionLine2;
    this.ip2oDescriptionLine3 = ip2oDescriptionLine3;
    this.ip2oDiscountContainer = ip2oDiscountContainer;
    this.ip2oDiscountValue = ip2oDiscountValue;
    this.ip2oImageSelectedByDefault = ip2oImageSelectedByDefault;
    this.ip2oIvDesc1 = ip2oIvDesc1;
    this.ip2oIvDesc2 = ip2oIvDesc2;
    this.ip2oIvDesc3 = ip2oIvDesc3;
    this.ip2oLayoutContainer = ip2oLayoutContainer;
    this.ip2oMostPopularLabel = ip2oMostPopularLabel;
    this.ip2oParentView = ip2oParentView;
    this.ip2oProductOfferName = ip2oProductOfferName;
    this.ip2oProductOfferPrice = ip2oProductOfferPrice;
  }
}
