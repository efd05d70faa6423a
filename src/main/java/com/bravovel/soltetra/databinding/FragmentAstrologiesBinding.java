/*
 * Binds the astrologers screen: a FrameLayout root with a back button and an Epoxy list. bind
 * looks up both children, and inflate builds the layout and delegates to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentAstrologiesBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvAstrologers;

  @NonNull
  public final ImageView vNavigateBack;

  /**
   * The parameter order, back button before list, differs from the field order; bind passes the
   * views in this parameter order.
   */
  public FragmentAstrologiesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView vNavigateBack, @NonNull EpoxyRecyclerView rvAstrologers) {
    this.rootView = rootView;
    this.rvAstrologers = rvAstrologers;
    this.vNavigateBack = vNavigateBack;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAstrologiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAstrologiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent; the parent gets
    // it through addView.
    View root = inflater.inflate(R.layout.fragment_astrologies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAstrologiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run back button first, so when both views are missing the error names
      // vNavigateBack.
      id = R.id.vNavigateBack;
      ImageView vNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (vNavigateBack == null) {
        break missingId;
      }

      id = R.id.rvAstrologers;
      EpoxyRecyclerView rvAstrologers = ViewBindings.findChildViewById(rootView, id);
      if (rvAstrologers == null) {
        break missingId;
      }

      return new FragmentAstrologiesBinding((FrameLayout) rootView, vNavigateBack, rvAstrologers);
    }
    // id holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
