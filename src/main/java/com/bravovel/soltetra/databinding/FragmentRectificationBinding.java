/*
 * Binds the fragment_rectification layout: a FrameLayout root with a status text, a divider, a
 * back image, an Epoxy list and an included overlay wrapped in IncludeProgressOverlayBinding.
 * inflate creates the layout and defers to bind. bind checks five ids in order, throws naming the
 * first one it cannot find, and otherwise constructs the binding.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentRectificationBinding {
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final TextView buyRectStatus;

    @NonNull
    public final View dividerHeader;

    /**
     * Nested binding for the included overlay. The overlay's own FrameLayout root is reached
     * through it, not through a direct view field.
     */
    @NonNull
    public final IncludeProgressOverlayBinding frProgressOverlay;

    @NonNull
    public final ImageView navigateBack;

    /**
     * Epoxy's RecyclerView subclass; it displays nothing until models or a controller are set on
     * it.
     */
    @NonNull
    public final EpoxyRecyclerView rectificationProduct;

    public FragmentRectificationBinding(@NonNull FrameLayout rootView,
            @NonNull TextView buyRectStatus, @NonNull View dividerHeader,
            @NonNull IncludeProgressOverlayBinding frProgressOverlay,
            @NonNull ImageView navigateBack, @NonNull EpoxyRecyclerView rectificationProduct) {
    this.rootView = rootView;
        this.buyRectStatus = buyRectStatus;
        this.dividerHeader = dividerHeader;
        this.frProgressOverlay = frProgressOverlay;
        this.navigateBack = navigateBack;
        this.rectificationProduct = rectificationProduct;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRectificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRectificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rectification, parent, false);
    // With attachToParent true the parent must be non-null. The view is inflated against parent
    // for its layout params and then added explicitly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRectificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyRectStatus;
      TextView buyRectStatus = ViewBindings.findChildViewById(rootView, id);
      if (buyRectStatus == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.frProgressOverlay;
      // Checked for null before wrapping. The nested bind then requires pb_overlay inside this
      // view and a FrameLayout root, and throws its own exception if either is wrong.
      View frProgressOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (frProgressOverlayView == null) {
        break missingId;
      }
      IncludeProgressOverlayBinding frProgressOverlay = IncludeProgressOverlayBinding.bind(frProgressOverlayView);

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.rectificationProduct;
      EpoxyRecyclerView rectificationProduct = ViewBindings.findChildViewById(rootView, id);
      if (rectificationProduct == null) {
        break missingId;
      }

      // Argument order matches the constructor; the overlay argument is the nested binding, not
      // the located view.
      return new FragmentRectificationBinding((FrameLayout) rootView, buyRectStatus, dividerHeader, frProgressOverlay, navigateBack, rectificationProduct);
    }
    // Reached only through a break; id holds the first id not found, such as rectificationProduct
    // if only it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
