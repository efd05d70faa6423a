/*
 * Binds the views of the fragment_paywall_secondary_default layout to typed fields. Either inflate
 * overload creates the layout and passes its root to bind. bind looks up five child views by id in
 * a fixed order and throws on the first one that is absent. The resulting object holds the root
 * and those five references, so callers do not repeat findViewById lookups.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentPaywallSecondaryDefaultBinding {
    /**
     * Root of the inflated layout. It is public here, so it can be read directly as well as
     * through getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView fssBackButton;

    @NonNull
    public final FrameLayout fssBackButtonBackground;

    @NonNull
    public final RelativeLayout fssContainerView;

    @NonNull
    public final ComposeView fssFooter;

    @NonNull
    public final EpoxyRecyclerView fssSecondarySubscriptions;

    public FragmentPaywallSecondaryDefaultBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView fssBackButton, @NonNull FrameLayout fssBackButtonBackground,
            @NonNull RelativeLayout fssContainerView, @NonNull ComposeView fssFooter,
            @NonNull EpoxyRecyclerView fssSecondarySubscriptions) {
        this.rootView = rootView;
        this.fssBackButton = fssBackButton;
        this.fssBackButtonBackground = fssBackButtonBackground;
        this.fssContainerView = fssContainerView;
        this.fssFooter = fssFooter;
        this.fssSecondarySubscriptions = fssSecondarySubscriptions;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallSecondaryDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallSecondaryDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_paywall_secondary_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallSecondaryDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first absent
    // view. For example, if fssFooter is missing, the three earlier lookups succeed,
    // fssSecondarySubscriptions is never searched, and the error names fssFooter.
    missingId: {
      id = R.id.fssBackButton;
      ImageView fssBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fssBackButton == null) {
        break missingId;
      }

      id = R.id.fssBackButtonBackground;
      FrameLayout fssBackButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (fssBackButtonBackground == null) {
        break missingId;
      }

      id = R.id.fssContainerView;
      RelativeLayout fssContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fssContainerView == null) {
        break missingId;
      }

      id = R.id.fssFooter;
      ComposeView fssFooter = ViewBindings.findChildViewById(rootView, id);
      if (fssFooter == null) {
        break missingId;
      }

      id = R.id.fssSecondarySubscriptions;
      EpoxyRecyclerView fssSecondarySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (fssSecondarySubscriptions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentPaywallSecondaryDefaultBinding((FrameLayout) rootView, fssBackButton, fssBackButtonBackground, fssContainerView, fssFooter, fssSecondarySubscriptions);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
