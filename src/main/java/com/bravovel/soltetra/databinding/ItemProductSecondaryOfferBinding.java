package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final references to the four child views of a secondary offer item. Each is set once and
 * is never null.
 */
public final class ItemProductSecondaryOfferBinding {
  @NonNull
  public final View ipsoBorderShapeView;

  @NonNull
  public final ImageView ipsoImageSelectedByDefault;

  @NonNull
  public final ConstraintLayout ipsoLayoutContainer;

  @NonNull
  public final TextView ipsoProductSecondaryOffer;

  /**
   * The RelativeLayout root is not stored; only the four child views are kept.
   */
  public ItemProductSecondaryOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull View ipsoBorderShapeView, @NonNull ImageView ipsoImageSelectedByDefault,
      @NonNull ConstraintLayout ipsoLayoutContainer, @NonNull TextView ipsoProductSecondaryOffer) {
    this.ipsoBorderShapeView = ipsoBorderShapeView;
    this.ipsoImageSelectedByDefault = ipsoImageSelectedByDefault;
    this.ipsoLayoutContainer = ipsoLayoutContainer;
    this.ipsoProductSecondaryOffer = ipsoProductSecondaryOffer;
  }
}
