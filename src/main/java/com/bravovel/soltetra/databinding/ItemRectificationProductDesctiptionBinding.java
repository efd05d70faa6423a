/*
 * Binds the item_rectification_product_desctiption layout, whose root is a RelativeLayout, to
 * eight final child references found by id. Callers either inflate the layout, which then calls
 * bind on its root, or bind a tree they already hold. bind checks the ids in declaration order and
 * throws a NullPointerException naming the first one absent, so an instance is built only when all
 * eight exist.
 */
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
 * The rectification description item: its header text, the how-it-works row with its open/close
 * icon, and the description it opens. Each field holds the view of its own id.
 */
public final class ItemRectificationProductDesctiptionBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout under the root, found by id, so it is distinct from rootView even though both
   * share the class.
   */
  @NonNull
  public final RelativeLayout categoryText;

  @NonNull
  public final LinearLayout containerRectificationDescription;

  /**
   * Plain View type: any view class under this id is accepted, so only its absence can fail.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout howItWorks;

  @NonNull
  public final TextView howItWorksDescription;

  @NonNull
  public final ImageView openClose;

  @NonNull
  public final TextView textHeader;

  /**
   * Stores the nine views without checks. Calling it directly skips the existence test that bind
   * performs.
   */
  public ItemRectificationProductDesctiptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryText,
      @NonNull LinearLayout containerRectificationDescription,
      @NonNull View dividerBottom,
      @NonNull View dividerTop,
      @NonNull LinearLayout howItWorks,
      @NonNull TextView howItWorksDescription,
      @NonNull ImageView openClose,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.containerRectificationDescription = containerRectificationDescription;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.howItWorks = howItWorks;
    this.howItWorksDescription = howItWorksDescription;
    this.openClose = openClose;
    this.textHeader = textHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectificationProductDesctiptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its layout_ attributes yield no
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectificationProductDesctiptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root. attachToRoot false makes the
    // call return the root itself for bind.
    View root = inflater.inflate(R.layout.item_rectification_product_desctiption, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind checks
    // its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectificationProductDesctiptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If categoryText is absent, the very first check breaks with id at R.id.categoryText and
      // none of the other seven ids are examined.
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
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.howItWorks;
      LinearLayout howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.howItWorksDescription;
      TextView howItWorksDescription = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksDescription == null) {
        break missingId;
      }

      id = R.id.openClose;
      ImageView openClose = ViewBindings.findChildViewById(rootView, id);
      if (openClose == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // All eight children exist here. The root cast to RelativeLayout is the last check.
      return new ItemRectificationProductDesctiptionBinding((RelativeLayout) rootView, categoryText, containerRectificationDescription, dividerBottom, dividerTop, howItWorks, howItWorksDescription, openClose, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
