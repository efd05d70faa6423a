/*
 * Binds the fragment_tips layout: a FrameLayout root with a close image and an Epoxy list. inflate
 * creates the layout and calls bind. bind requires both ids and throws naming the first one
 * missing.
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

public final class FragmentTipsBinding {
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final ImageView ftCloseButton;

    /**
     * Epoxy's RecyclerView subclass; it stays empty until models or a controller are set on it.
     */
    @NonNull
    public final EpoxyRecyclerView ftTips;

    public FragmentTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ftCloseButton,
            @NonNull EpoxyRecyclerView ftTips) {
    this.rootView = rootView;
        this.ftCloseButton = ftCloseButton;
        this.ftTips = ftTips;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tips, parent, false);
    // A non-null parent is needed when attachToParent is true; inflation uses it only for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so if both views are missing the message names ftCloseButton and
    // ftTips is never searched.
    missingId: {
      id = R.id.ftCloseButton;
      ImageView ftCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ftCloseButton == null) {
        break missingId;
      }

      id = R.id.ftTips;
      EpoxyRecyclerView ftTips = ViewBindings.findChildViewById(rootView, id);
      if (ftTips == null) {
        break missingId;
      }

      return new FragmentTipsBinding((FrameLayout) rootView, ftCloseButton, ftTips);
    }
    // Reached only through a break; the root type is checked only on the success path, so a
    // missing id is reported even for a non-FrameLayout root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
