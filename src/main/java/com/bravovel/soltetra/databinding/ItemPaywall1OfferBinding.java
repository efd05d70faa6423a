/*
 * Binds the item_paywall_1_offer layout: a ConstraintLayout root holding fifteen children, among
 * them a plain View, two nested ConstraintLayouts, several text views and several image views.
 * Both inflate overloads inflate the layout detached and delegate to bind. bind searches for the
 * fifteen ids one by one, in the order the fields are declared. All must be present for the holder
 * to be built, and the first one missing is reported by resource name in a NullPointerException.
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

public final class ItemPaywall1OfferBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under R.id.ipoBorderShapeView is accepted without a cast
   * failure.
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
   * A ConstraintLayout nested beneath the root, separate from rootView and from
   * ipoLayoutContainer.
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
   * The second nested ConstraintLayout. Like ipoDiscountContainer, it is found beneath the root
   * and is never the root itself.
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
   * Takes the root and fifteen children in field order and assigns them with no checks; bind is
   * the path that guarantees each exists.
   */
  public ItemPaywall1OfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ipoBorderShapeView, @NonNull TextView ipoDescriptionLine1,
      @NonNull TextView ipoDescriptionLine2, @NonNull TextView ipoDescriptionLine3,
      @NonNull TextView ipoDiscount, @NonNull ConstraintLayout ipoDiscountContainer,
      @NonNull TextView ipoDiscountValue, @NonNull ImageView ipoImageSelectedByDefault,
      @NonNull ImageView ipoIvDesc1, @NonNull ImageView ipoIvDesc2, @NonNull ImageView ipoIvDesc3,
      @NonNull ConstraintLayout ipoLayoutContainer, @NonNull TextView ipoMostPopularLabel,
      @NonNull TextView ipoProductOfferName, @NonNull TextView ipoProductOfferPrice) {
    this.rootView = rootView;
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

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance for the life of the holder, since the field is final.
    return rootView;
  }

  @NonNull
  public static ItemPaywall1OfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywall1OfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does so only when attachToParent is true,
    // and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_paywall_1_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywall1OfferBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen steps sets id before its search, so breaking out of this block carries
    // the failing id to the error code below and later steps do not run.
    missingId: {
      id = R.id.ipoBorderShapeView;
      // No cast is involved for this View-typed local, so only absence can fail this step.
      View ipoBorderShapeView = ViewBindings.findChildViewById(rootView, id);
      if (ipoBorderShapeView == null) {
        break missingId;
      }

      id = R.id.ipoDescriptionLine1;
      TextView ipoDescriptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ipoDescriptionLine1 == null) {
        break missingId;
      }

      id = R.id.ipoDescriptionLine2;
      TextView ipoDescriptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ipoDescriptionLine2 == null) {
        break missingId;
      }

      id = R.id.ipoDescriptionLine3;
      TextView ipoDescriptionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ipoDescriptionLine3 == null) {
        break missingId;
      }

      id = R.id.ipoDiscount;
      TextView ipoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ipoDiscount == null) {
        break missingId;
      }

      id = R.id.ipoDiscountContainer;
      // Typed as ConstraintLayout, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout ipoDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipoDiscountContainer == null) {
        break missingId;
      }

      id = R.id.ipoDiscountValue;
      TextView ipoDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (ipoDiscountValue == null) {
        break missingId;
      }

      id = R.id.ipoImageSelectedByDefault;
      ImageView ipoImageSelectedByDefault = ViewBindings.findChildViewById(rootView, id);
      if (ipoImageSelectedByDefault == null) {
        break missingId;
      }

      id = R.id.ipoIvDesc1;
      ImageView ipoIvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (ipoIvDesc1 == null) {
        break missingId;
      }

      id = R.id.ipoIvDesc2;
      ImageView ipoIvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (ipoIvDesc2 == null) {
        break missingId;
      }

      id = R.id.ipoIvDesc3;
      ImageView ipoIvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (ipoIvDesc3 == null) {
        break missingId;
      }

      id = R.id.ipoLayoutContainer;
      ConstraintLayout ipoLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipoLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ipoMostPopularLabel;
      TextView ipoMostPopularLabel = ViewBindings.findChildViewById(rootView, id);
      if (ipoMostPopularLabel == null) {
        break missingId;
      }

      id = R.id.ipoProductOfferName;
      TextView ipoProductOfferName = ViewBindings.findChildViewById(rootView, id);
      if (ipoProductOfferName == null) {
        break missingId;
      }

      id = R.id.ipoProductOfferPrice;
      TextView ipoProductOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (ipoProductOfferPrice == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout and is reached only after every lookup
      // returned a view.
      return new ItemPaywall1OfferBinding((ConstraintLayout) rootView, ipoBorderShapeView, ipoDescriptionLine1, ipoDescriptionLine2, ipoDescriptionLine3, ipoDiscount, ipoDiscountContainer, ipoDiscountValue, ipoImageSelectedByDefault, ipoIvDesc1, ipoIvDesc2, ipoIvDesc3, ipoLayoutContainer, ipoMostPopularLabel, ipoProductOfferName, ipoProductOfferPrice);
    }
    // Example: if the layout lacks ipoMostPopularLabel, the twelve lookups before it succeed and
    // id is R.id.ipoMostPopularLabel. The message reads "Missing required view with ID: " plus
    // that entry's package:id/ipoMostPopularLabel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
