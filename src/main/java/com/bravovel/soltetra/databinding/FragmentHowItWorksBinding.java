/*
 * Binds the how-it-works screen: a FrameLayout root with five description texts, a back button and
 * four read-more views. bind looks up all ten children in a fixed order, stopping at the first
 * missing one and throwing with its resource name; inflate builds the layout unattached and hands
 * the root to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class FragmentHowItWorksBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView howToWorkDescriptionItem1;

  @NonNull
  public final TextView howToWorkDescriptionItem2;

  @NonNull
  public final TextView howToWorkDescriptionItem3;

  @NonNull
  public final TextView howToWorkDescriptionItem4;

  @NonNull
  public final TextView howToWorkDescriptionItem5;

  @NonNull
  public final ImageView navigateBack;

  /**
   * The four read-more entries are typed as plain View, so bind accepts any view type under these
   * ids and callers get only View methods.
   */
  @NonNull
  public final View tvItem1ReadMore;

  @NonNull
  public final View tvItem2ReadMore;

  @NonNull
  public final View tvItem3ReadMore;

  /**
   * There are five description texts but four read-more views; item 5 has no matching read-more
   * field.
   */
  @NonNull
  public final View tvItem4ReadMore;

  /**
   * Stores each view as passed; lookups and checks happen only in bind.
   */
  public FragmentHowItWorksBinding(@NonNull FrameLayout rootView,
      @NonNull TextView howToWorkDescriptionItem1, @NonNull TextView howToWorkDescriptionItem2,
      @NonNull TextView howToWorkDescriptionItem3, @NonNull TextView howToWorkDescriptionItem4,
      @NonNull TextView howToWorkDescriptionItem5, @NonNull ImageView navigateBack,
      @NonNull View tvItem1ReadMore, @NonNull View tvItem2ReadMore, @NonNull View tvItem3ReadMore,
      @NonNull View tvItem4ReadMore) {
    this.rootView = rootView;
    this.howToWorkDescriptionItem1 = howToWorkDescriptionItem1;
    this.howToWorkDescriptionItem2 = howToWorkDescriptionItem2;
    this.howToWorkDescriptionItem3 = howToWorkDescriptionItem3;
    this.howToWorkDescriptionItem4 = howToWorkDescriptionItem4;
    this.howToWorkDescriptionItem5 = howToWorkDescriptionItem5;
    this.navigateBack = navigateBack;
    this.tvItem1ReadMore = tvItem1ReadMore;
    this.tvItem2ReadMore = tvItem2ReadMore;
    this.tvItem3ReadMore = tvItem3ReadMore;
    this.tvItem4ReadMore = tvItem4ReadMore;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from returning the parent, so bind always gets this layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_how_it_works, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowItWorksBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id, and the code
    // after the block reports it.
    missingId: {
      // Descriptions are checked 1 through 5, then the back button, then read-more 1 through 4;
      // this order fixes which id is named when several are missing.
      id = R.id.howToWorkDescriptionItem1;
      TextView howToWorkDescriptionItem1 = ViewBindings.findChildViewById(rootView, id);
      if (howToWorkDescriptionItem1 == null) {
        break missingId;
      }

      id = R.id.howToWorkDescriptionItem2;
      TextView howToWorkDescriptionItem2 = ViewBindings.findChildViewById(rootView, id);
      if (howToWorkDescriptionItem2 == null) {
        break missingId;
      }

      id = R.id.howToWorkDescriptionItem3;
      TextView howToWorkDescriptionItem3 = ViewBindings.findChildViewById(rootView, id);
      if (howToWorkDescriptionItem3 == null) {
        break missingId;
      }

      id = R.id.howToWorkDescriptionItem4;
      TextView howToWorkDescriptionItem4 = ViewBindings.findChildViewById(rootView, id);
      if (howToWorkDescriptionItem4 == null) {
        break missingId;
      }

      id = R.id.howToWorkDescriptionItem5;
      TextView howToWorkDescriptionItem5 = ViewBindings.findChildViewById(rootView, id);
      if (howToWorkDescriptionItem5 == null) {
        break missingId;
      }

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.tvItem1ReadMore;
      // Any view type with this id passes, since the lookup result is only tested for null.
      View tvItem1ReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1ReadMore == null) {
        break missingId;
      }

      id = R.id.tvItem2ReadMore;
      View tvItem2ReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2ReadMore == null) {
        break missingId;
      }

      id = R.id.tvItem3ReadMore;
      View tvItem3ReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3ReadMore == null) {
        break missingId;
      }

      id = R.id.tvItem4ReadMore;
      View tvItem4ReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4ReadMore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a FrameLayout; the other
      // arguments follow the lookup order.
      return new FragmentHowItWorksBinding((FrameLayout) rootView, howToWorkDescriptionItem1, howToWorkDescriptionItem2, howToWorkDescriptionItem3, howToWorkDescriptionItem4, howToWorkDescriptionItem5, navigateBack, tvItem1ReadMore, tvItem2ReadMore, tvItem3ReadMore, tvItem4ReadMore);
    }
    // Example: if only tvItem3ReadMore is absent, eight lookups succeed, the ninth breaks out, and
    // the message names tvItem3ReadMore; tvItem4ReadMore is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
