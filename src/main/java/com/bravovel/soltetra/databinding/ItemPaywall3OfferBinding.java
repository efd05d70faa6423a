package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * Holds final, non-null references to the views of one offer item whose root is a BlurView.
 */
public final class ItemPaywall3OfferBinding {
  @NonNull
  public final BlurView ip3oBlurView;

  @NonNull
  public final View ip3oBorderShapeView;

  @NonNull
  public final TextView ip3oDescriptionLine1;

  @NonNull
  public final TextView ip3oDescriptionLine2;

  @NonNull
  public final TextView ip3oDescriptionLine3;

  @NonNull
  public final TextView ip3oDiscountTextView;

  @NonNull
  public final ConstraintLayout ip3oLayoutContainer;

  @NonNull
  public final TextView ip3oProductOfferName;

  @NonNull
  public final TextView ip3oProductOfferPrice;

  /**
   * The root BlurView and ip3oBlurView arrive as separate arguments, and only the second is
   * stored. Five arguments are TextView, so a swap among them compiles without error.
   */
  public ItemPaywall3OfferBinding(@NonNull BlurView rootView, @NonNull BlurView ip3oBlurView,
      @NonNull View ip3oBorderShapeView, @NonNull TextView ip3oDescriptionLine1,
      @NonNull TextView ip3oDescriptionLine2, @NonNull TextView ip3oDescriptionLine3,
      @NonNull TextView ip3oDiscountTextView, @NonNull ConstraintLayout ip3oLayoutContainer,
      @NonNull TextView ip3oProductOfferName, @NonNull TextView ip3oProductOfferPrice) {
    this.ip3oBlurView = ip3oBlurView;
    this.ip3oBorderShapeView = ip3oBorderShapeView;
    this.ip3oDescriptionLine1 = ip3oDescriptionLine1;
    this.ip3oDescriptionLine2 = ip3oDescriptionLine2;
    this.ip3oDescriptionLine3 = ip3oDescriptionLine3;
    this.ip3oDiscountTextView = ip3oDiscountTextView;
    this.ip3oLayoutContainer = ip3oLayoutContainer;
    this.ip3oProductOfferName = ip3oProductOfferName;
    this.ip3oProductOfferPrice = ip3oProductOfferPrice;
  }
}
