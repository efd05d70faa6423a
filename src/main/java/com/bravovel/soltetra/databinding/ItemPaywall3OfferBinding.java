/*
 * Binds the item_paywall_3_offer layout, whose root is a BlurView from the blurview library, to
 * nine final view references. inflate builds the layout and passes its root to bind, and bind can
 * also be called on an already inflated tree. bind finds each child by id in declaration order and
 * throws a NullPointerException naming the first id it cannot find. If all are found, it casts the
 * root to BlurView and returns the instance.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import eightbitlab.com.blurview.BlurView;

import com.bravovel.soltetra.R;

public final class ItemPaywall3OfferBinding {
  /**
   * Never null once built. getRoot hands out this same BlurView, which is the object callers add
   * to a container when they inflate without attaching.
   */
  @NonNull
  private final BlurView rootView;

  /**
   * Looked up among the root's descendants, so it is a separate view from rootView even though
   * both are BlurView.
   */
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

  public ItemPaywall3OfferBinding(@NonNull BlurView rootView, @NonNull BlurView ip3oBlurView,
      @NonNull View ip3oBorderShapeView, @NonNull TextView ip3oDescriptionLine1,
      @NonNull TextView ip3oDescriptionLine2, @NonNull TextView ip3oDescriptionLine3,
      @NonNull TextView ip3oDiscountTextView, @NonNull ConstraintLayout ip3oLayoutContainer,
      @NonNull TextView ip3oProductOfferName, @NonNull TextView ip3oProductOfferPrice) {
    this.rootView = rootView;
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

  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywall3OfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywall3OfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields the layout root with
    // parent-fitting layout params. Attaching would return the parent instead.
    View root = inflater.inflate(R.layout.item_paywall_3_offer, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent. Adding
      // happens before bind, so a bind failure leaves the view already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywall3OfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Updating id before each search lets the throw below name the missing view. If ip3oBlurView
      // is absent, the break happens with id still R.id.ip3oBlurView.
      id = R.id.ip3oBlurView;
      BlurView ip3oBlurView = ViewBindings.findChildViewById(rootView, id);
      if (ip3oBlurView == null) {
        break missingId;
      }

      id = R.id.ip3oBorderShapeView;
      View ip3oBorderShapeView = ViewBindings.findChildViewById(rootView, id);
      if (ip3oBorderShapeView == null) {
        break missingId;
      }

      id = R.id.ip3oDescriptionLine1;
      TextView ip3oDescriptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ip3oDescriptionLine1 == null) {
        break missingId;
      }

      id = R.id.ip3oDescriptionLine2;
      TextView ip3oDescriptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ip3oDescriptionLine2 == null) {
        break missingId;
      }

      id = R.id.ip3oDescriptionLine3;
      TextView ip3oDescriptionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ip3oDescriptionLine3 == null) {
        break missingId;
      }

      id = R.id.ip3oDiscountTextView;
      TextView ip3oDiscountTextView = ViewBindings.findChildViewById(rootView, id);
      if (ip3oDiscountTextView == null) {
        break missingId;
      }

      id = R.id.ip3oLayoutContainer;
      // ConstraintLayout is the required class here. A view with this id of another class throws
      // ClassCastException at the assignment rather than reaching the null check.
      ConstraintLayout ip3oLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ip3oLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ip3oProductOfferName;
      TextView ip3oProductOfferName = ViewBindings.findChildViewById(rootView, id);
      if (ip3oProductOfferName == null) {
        break missingId;
      }

      id = R.id.ip3oProductOfferPrice;
      TextView ip3oProductOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (ip3oProductOfferPrice == null) {
        break missingId;
      }

      // All nine children exist at this point. The cast of rootView is the last check and fails
      // with ClassCastException if the layout root is not a BlurView.
      return new ItemPaywall3OfferBinding((BlurView) rootView, ip3oBlurView, ip3oBorderShapeView, ip3oDescriptionLine1, ip3oDescriptionLine2, ip3oDescriptionLine3, ip3oDiscountTextView, ip3oLayoutContainer, ip3oProductOfferName, ip3oProductOfferPrice);
    }
    // Only the first missing id in lookup order is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
