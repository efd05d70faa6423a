/*
 * Keeps direct references to the views of the item_paywall_2_offer layout, so callers can reach
 * them without repeated id searches. An instance comes either from inflate, which builds the
 * layout and hands its root to bind, or from bind alone when the view tree already exists. bind
 * looks up fifteen child views by id in a fixed order, and the first one it cannot find stops the
 * search with a NullPointerException naming that id. All references are final and point into the
 * one tree that getRoot returns.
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

public final class ItemPaywall2OfferBinding {
  /**
   * Set from the view handed to bind and cast to ConstraintLayout there, so a layout with another
   * root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  public ItemPaywall2OfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ip2oBorderShapeView, @NonNull TextView ip2oDescriptionLine1,
      @NonNull TextView ip2oDescriptionLine2, @NonNull TextView ip2oDescriptionLine3,
      @NonNull ConstraintLayout ip2oDiscountContainer, @NonNull TextView ip2oDiscountValue,
      @NonNull ImageView ip2oImageSelectedByDefault, @NonNull ImageView ip2oIvDesc1,
      @NonNull ImageView ip2oIvDesc2, @NonNull ImageView ip2oIvDesc3,
      @NonNull ConstraintLayout ip2oLayoutContainer, @NonNull TextView ip2oMostPopularLabel,
      @NonNull ConstraintLayout ip2oParentView, @NonNull TextView ip2oProductOfferName,
      @NonNull TextView ip2oProductOfferPrice) {
    this.rootView = rootView;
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywall2OfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywall2OfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot is false so inflate returns the layout root itself, not the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.item_paywall_2_offer, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. The
    // view is added before bind runs, so if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywall2OfferBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below. Success returns from inside,
    // so the code after the block runs only when a view is missing.
    missingId: {
      // id is set before each search so that a break leaves it holding the id that was not found.
      // With the first two views present and ip2oDescriptionLine2 absent, the third check breaks
      // with id equal to R.id.ip2oDescriptionLine2.
      id = R.id.ip2oBorderShapeView;
      View ip2oBorderShapeView = ViewBindings.findChildViewById(rootView, id);
      if (ip2oBorderShapeView == null) {
        break missingId;
      }

      id = R.id.ip2oDescriptionLine1;
      // The generic lookup is cast to the variable's type at this assignment. A view with this id
      // that is not a TextView throws ClassCastException instead of returning null.
      TextView ip2oDescriptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ip2oDescriptionLine1 == null) {
        break missingId;
      }

      id = R.id.ip2oDescriptionLine2;
      TextView ip2oDescriptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ip2oDescriptionLine2 == null) {
        break missingId;
      }

      id = R.id.ip2oDescriptionLine3;
      TextView ip2oDescriptionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ip2oDescriptionLine3 == null) {
        break missingId;
      }

      id = R.id.ip2oDiscountContainer;
      ConstraintLayout ip2oDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (ip2oDiscountContainer == null) {
        break missingId;
      }

      id = R.id.ip2oDiscountValue;
      TextView ip2oDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (ip2oDiscountValue == null) {
        break missingId;
      }

      id = R.id.ip2oImageSelectedByDefault;
      ImageView ip2oImageSelectedByDefault = ViewBindings.findChildViewById(rootView, id);
      if (ip2oImageSelectedByDefault == null) {
        break missingId;
      }

      id = R.id.ip2oIvDesc1;
      ImageView ip2oIvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (ip2oIvDesc1 == null) {
        break missingId;
      }

      id = R.id.ip2oIvDesc2;
      ImageView ip2oIvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (ip2oIvDesc2 == null) {
        break missingId;
      }

      id = R.id.ip2oIvDesc3;
      ImageView ip2oIvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (ip2oIvDesc3 == null) {
        break missingId;
      }

      id = R.id.ip2oLayoutContainer;
      ConstraintLayout ip2oLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ip2oLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ip2oMostPopularLabel;
      TextView ip2oMostPopularLabel = ViewBindings.findChildViewById(rootView, id);
      if (ip2oMostPopularLabel == null) {
        break missingId;
      }

      id = R.id.ip2oParentView;
      ConstraintLayout ip2oParentView = ViewBindings.findChildViewById(rootView, id);
      if (ip2oParentView == null) {
        break missingId;
      }

      id = R.id.ip2oProductOfferName;
      TextView ip2oProductOfferName = ViewBindings.findChildViewById(rootView, id);
      if (ip2oProductOfferName == null) {
        break missingId;
      }

      id = R.id.ip2oProductOfferPrice;
      TextView ip2oProductOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (ip2oProductOfferPrice == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast comes last, so a wrong root
      // class surfaces only once every child was found.
      return new ItemPaywall2OfferBinding((ConstraintLayout) rootView, ip2oBorderShapeView, ip2oDescriptionLine1, ip2oDescriptionLine2, ip2oDescriptionLine3, ip2oDiscountContainer, ip2oDiscountValue, ip2oImageSelectedByDefault, ip2oIvDesc1, ip2oIvDesc2, ip2oIvDesc3, ip2oLayoutContainer, ip2oMostPopularLabel, ip2oParentView, ip2oProductOfferName, ip2oProductOfferPrice);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry for the
    // message. It throws Resources.NotFoundException itself for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
