package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

/**
 * Exposes the how-it-works description text and the open/close icon of a rectification description
 * item.
 */
public final class ItemRectificationProductDesctiptionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView howItWorksDescription;

  @NonNull
  public final ImageView openClose;

  /**
   * Besides the root, five views are passed in, but only the TextView and the ImageView are
   * stored.
   */
  public ItemRectificationProductDesctiptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryText, @NonNull LinearLayout containerRectificationDescription,
      @NonNull TextView dividerBottom, @NonNull ImageView dividerTop, @NonNull TextView howItWorks) {
    this.rootView = rootView;
    this.howItWorksDescription = dividerBottom;
    this.openClose = dividerTop;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectificationProductDesctiptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectificationProductDesctiptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rectification_product_desctiption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectificationProductDesctiptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryText;
      RelativeLayout categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.containerRectificationDescription;
      LinearLayout containerRectificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerRectificationDescription == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      TextView dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      ImageView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.howItWorks;
      TextView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      return new ItemRectificationProductDesctiptionBinding((RelativeLayout) rootView, categoryText, containerRectificationDescription, dividerBottom, dividerTop, howItWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
