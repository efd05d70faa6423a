/*
 * Binds the fragment_quotes layout: a FrameLayout root, six directly typed children and one
 * included loading layout wrapped in its own PlanetsLayoutBinding. inflate creates the layout and
 * calls bind. bind checks the seven ids in declaration order and stops at the first absent one
 * with an exception naming it; otherwise it passes all references to the constructor.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentQuotesBinding {
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final View dividerQuote;

    /**
     * Typed RelativeLayout, so the view at this id must be a RelativeLayout or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout flCollectionStatusBar;

    @NonNull
    public final ImageView infoBackButton;

    @NonNull
    public final ImageView ivNavigateBack;

    /**
     * Empty until a caller supplies content with setContent; the binding only locates the host.
     */
    @NonNull
    public final ComposeView quoteComposeView;

    /**
     * The PlanetsLayoutBinding built in bind from the view at quotePlanetLoading, rather than the
     * raw view.
     */
    @NonNull
    public final PlanetsLayoutBinding quotePlanetLoading;

    /**
     * Epoxy's RecyclerView subclass; its rows come from the models or controller a caller sets on
     * it.
     */
    @NonNull
    public final EpoxyRecyclerView quotes;

    public FragmentQuotesBinding(@NonNull FrameLayout rootView, @NonNull View dividerQuote,
            @NonNull RelativeLayout flCollectionStatusBar, @NonNull ImageView infoBackButton,
            @NonNull ImageView ivNavigateBack, @NonNull ComposeView quoteComposeView,
            @NonNull PlanetsLayoutBinding quotePlanetLoading, @NonNull EpoxyRecyclerView quotes) {
    this.rootView = rootView;
        this.dividerQuote = dividerQuote;
        this.flCollectionStatusBar = flCollectionStatusBar;
        this.infoBackButton = infoBackButton;
        this.ivNavigateBack = ivNavigateBack;
        this.quoteComposeView = quoteComposeView;
        this.quotePlanetLoading = quotePlanetLoading;
        this.quotes = quotes;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quotes, parent, false);
    // parent must be non-null when attachToParent is true. Inflation uses parent only for layout
    // params, and the explicit addView does the attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotesBinding bind(@NonNull View rootView) {
    int id;
    // For example, if ivNavigateBack is absent, the first three views are found, the error names
    // ivNavigateBack, and quoteComposeView, quotePlanetLoading and quotes are never searched.
    missingId: {
      id = R.id.dividerQuote;
      View dividerQuote = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuote == null) {
        break missingId;
      }

      id = R.id.flCollectionStatusBar;
      RelativeLayout flCollectionStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (flCollectionStatusBar == null) {
        break missingId;
      }

      id = R.id.infoBackButton;
      ImageView infoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (infoBackButton == null) {
        break missingId;
      }

      id = R.id.ivNavigateBack;
      ImageView ivNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateBack == null) {
        break missingId;
      }

      id = R.id.quoteComposeView;
      ComposeView quoteComposeView = ViewBindings.findChildViewById(rootView, id);
      if (quoteComposeView == null) {
        break missingId;
      }

      id = R.id.quotePlanetLoading;
      View quotePlanetLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (quotePlanetLoadingView == null) {
        break missingId;
      }
      // Only reached after the null check above, so this call never receives null from here. Any
      // exception it throws propagates unchanged instead of producing the missingId message.
      PlanetsLayoutBinding quotePlanetLoading = PlanetsLayoutBinding.bind(quotePlanetLoadingView);

      id = R.id.quotes;
      EpoxyRecyclerView quotes = ViewBindings.findChildViewById(rootView, id);
      if (quotes == null) {
        break missingId;
      }

      return new FragmentQuotesBinding((FrameLayout) rootView, dividerQuote, flCollectionStatusBar, infoBackButton, ivNavigateBack, quoteComposeView, quotePlanetLoading, quotes);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
