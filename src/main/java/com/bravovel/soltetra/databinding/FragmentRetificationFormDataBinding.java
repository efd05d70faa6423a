/*
 * Binds the fragment_retification_form_data layout: a FrameLayout root with two image buttons, a
 * placeholder view, an Epoxy list and an included loading layout wrapped in PlanetsLayoutBinding.
 * inflate creates the layout and calls bind. bind searches the five ids in order, throws naming
 * the first one missing, and otherwise builds the binding.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentRetificationFormDataBinding {
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final ImageView bClose;

    /**
     * PlanetsLayoutBinding created in bind from the view at rectFormPlanetLoading, giving access
     * to that included layout's own bindings.
     */
    @NonNull
    public final PlanetsLayoutBinding rectFormPlanetLoading;

    /**
     * Plain View, so only View members such as setVisibility are usable without a cast.
     */
    @NonNull
    public final View rectificationFailPlaceholder;

    /**
     * Epoxy's RecyclerView subclass; its contents come from the models or controller a caller
     * sets.
     */
    @NonNull
    public final EpoxyRecyclerView rectificationForm;

    @NonNull
    public final ImageView send;

    public FragmentRetificationFormDataBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView bClose, @NonNull PlanetsLayoutBinding rectFormPlanetLoading,
            @NonNull View rectificationFailPlaceholder,
            @NonNull EpoxyRecyclerView rectificationForm, @NonNull ImageView send) {
    this.rootView = rootView;
        this.bClose = bClose;
        this.rectFormPlanetLoading = rectFormPlanetLoading;
        this.rectificationFailPlaceholder = rectificationFailPlaceholder;
        this.rectificationForm = rectificationForm;
        this.send = send;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetificationFormDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetificationFormDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_retification_form_data, parent, false);
    // attachToParent true needs a non-null parent. Layout params come from parent during inflation
    // and attachment is done by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetificationFormDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bClose;
      ImageView bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.rectFormPlanetLoading;
      // The located view is null-checked before PlanetsLayoutBinding.bind receives it. An
      // exception from that call propagates directly rather than through the missingId message.
      View rectFormPlanetLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (rectFormPlanetLoadingView == null) {
        break missingId;
      }
      PlanetsLayoutBinding rectFormPlanetLoading = PlanetsLayoutBinding.bind(rectFormPlanetLoadingView);

      id = R.id.rectificationFailPlaceholder;
      View rectificationFailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rectificationFailPlaceholder == null) {
        break missingId;
      }

      id = R.id.rectificationForm;
      EpoxyRecyclerView rectificationForm = ViewBindings.findChildViewById(rootView, id);
      if (rectificationForm == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // All five lookups succeeded; arguments follow the constructor order, with the nested
      // binding in place of the located view.
      return new FragmentRetificationFormDataBinding((FrameLayout) rootView, bClose, rectFormPlanetLoading, rectificationFailPlaceholder, rectificationForm, send);
    }
    // Names the first missing id; for example, if send is the only absent view, the four earlier
    // lookups succeed and the message names send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
