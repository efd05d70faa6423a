/*
 * Wraps the item_product_secondary_offer layout, a RelativeLayout root with four required
 * children, in an object of final view references. inflate creates the tree, and bind resolves the
 * children by id in the order ipsoBorderShapeView, ipsoImageSelectedByDefault,
 * ipsoLayoutContainer, ipsoProductSecondaryOffer. A missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemProductSecondaryOfferBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id is accepted and no cast can fail for
   * it.
   */
  @NonNull
  public final View ipsoBorderShapeView;

  @NonNull
  public final ImageView ipsoImageSelectedByDefault;

  @NonNull
  public final ConstraintLayout ipsoLayoutContainer;

  @NonNull
  public final TextView ipsoProductSecondaryOffer;

  public ItemProductSecondaryOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull View ipsoBorderShapeView, @NonNull ImageView ipsoImageSelectedByDefault,
      @NonNull ConstraintLayout ipsoLayoutContainer, @NonNull TextView ipsoProductSecondaryOffer) {
    this.rootView = rootView;
    this.ipsoBorderShapeView = ipsoBorderShapeView;
    this.ipsoImageSelectedByDefault = ipsoImageSelectedByDefault;
    this.ipsoLayoutContainer = ipsoLayoutContainer;
    this.ipsoProductSecondaryOffer = ipsoProductSecondaryOffer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSecondaryOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSecondaryOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind requires. The parent
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.item_product_secondary_offer, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSecondaryOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, the message names ipsoBorderShapeView and no later id is
      // checked.
      id = R.id.ipsoBorderShapeView;
      View ipsoBorderShapeView = ViewBindings.findChildViewById(rootView, id);
      if (ipsoBorderShapeView == null) {
        break missingId;
      }

      id = R.id.ipsoImageSelectedByDefault;
      ImageView ipsoImageSelectedByDefault = ViewBindings.findChildViewById(rootView, id);
      if (ipsoImageSelectedByDefault == null) {
        break missingId;
      }

      id = R.id.ipsoLayoutContainer;
      ConstraintLayout ipsoLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipsoLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ipsoProductSecondaryOffer;
      TextView ipsoProductSecondaryOffer = ViewBindings.findChildViewById(rootView, id);
      if (ipsoProductSecondaryOffer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four children were found. A root of another
      // class throws ClassCastException here.
      return new ItemProductSecondaryOfferBinding((RelativeLayout) rootView, ipsoBorderShapeView, ipsoImageSelectedByDefault, ipsoLayoutContainer, ipsoProductSecondaryOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
