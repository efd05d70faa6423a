/*
 * Binds the fragment_subscriptions layout: a FrameLayout root with a status text, a divider, a
 * back image, an Epoxy list and an included overlay wrapped in IncludeProgressOverlayBinding.
 * inflate creates the layout and defers to bind. bind checks five ids in order and throws naming
 * the first missing one; otherwise it constructs the binding from the found views.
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

public final class FragmentSubscriptionsBinding {
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final TextView buySubsStatus;

    @NonNull
    public final View dividerHeader;

    /**
     * Nested binding over the included overlay; the overlay's FrameLayout root is reached through
     * it.
     */
    @NonNull
    public final IncludeProgressOverlayBinding fsProgressOverlay;

    @NonNull
    public final ImageView navigateBack;

    /**
     * Epoxy's RecyclerView subclass; rows appear only once models or a controller are set on it.
     */
    @NonNull
    public final EpoxyRecyclerView subscriptions;

    public FragmentSubscriptionsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView buySubsStatus, @NonNull View dividerHeader,
            @NonNull IncludeProgressOverlayBinding fsProgressOverlay,
            @NonNull ImageView navigateBack, @NonNull EpoxyRecyclerView subscriptions) {
    this.rootView = rootView;
        this.buySubsStatus = buySubsStatus;
        this.dividerHeader = dividerHeader;
        this.fsProgressOverlay = fsProgressOverlay;
        this.navigateBack = navigateBack;
        this.subscriptions = subscriptions;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    // When attachToParent is true, parent must be non-null. Layout params come from parent during
    // inflation, and addView attaches afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buySubsStatus;
      TextView buySubsStatus = ViewBindings.findChildViewById(rootView, id);
      if (buySubsStatus == null) {
        break missingId;
      }

      id = R.id.dividerHeader;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.fsProgressOverlay;
      // Null-checked before wrapping. The nested bind then needs pb_overlay inside this view and a
      // FrameLayout root, and throws its own exception if either fails.
      View fsProgressOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (fsProgressOverlayView == null) {
        break missingId;
      }
      IncludeProgressOverlayBinding fsProgressOverlay = IncludeProgressOverlayBinding.bind(fsProgressOverlayView);

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      EpoxyRecyclerView subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      return new FragmentSubscriptionsBinding((FrameLayout) rootView, buySubsStatus, dividerHeader, fsProgressOverlay, navigateBack, subscriptions);
    }
    // id holds the first id not found; for example, if only subscriptions is missing, the message
    // names subscriptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
