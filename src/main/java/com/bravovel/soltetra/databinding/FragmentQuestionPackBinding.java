/*
 * Binds the views of the fragment_question_pack layout, including an embedded progress overlay
 * that gets its own nested binding. inflate creates the layout and defers to bind. bind checks
 * five ids in order, throws with the first missing id's name, and builds the object from the
 * ConstraintLayout root and the found views.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.R;

public final class FragmentQuestionPackBinding {
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final TextView buyRectStatus;

    @NonNull
    public final View dividerHeader;

    /**
     * A nested binding over the included overlay view, not the view itself. That view is reached
     * through the nested object's getRoot or rootView.
     */
    @NonNull
    public final IncludeProgressOverlayBinding fqpProgressOverlay;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final EpoxyRecyclerView questionPackProducts;

    /**
     * Stores the references unchecked; bind is the path that guarantees each one was found and
     * that the overlay was bound first.
     */
    public FragmentQuestionPackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buyRectStatus, @NonNull View dividerHeader,
            @NonNull IncludeProgressOverlayBinding fqpProgressOverlay,
            @NonNull ImageView navigateBack, @NonNull EpoxyRecyclerView questionPackProducts) {
    this.rootView = rootView;
        this.buyRectStatus = buyRectStatus;
        this.dividerHeader = dividerHeader;
        this.fqpProgressOverlay = fqpProgressOverlay;
        this.navigateBack = navigateBack;
        this.questionPackProducts = questionPackProducts;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question_pack, parent, false);
    // attachToParent true requires a non-null parent. The view is added only after inflation with
    // parent-derived layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionPackBinding bind(@NonNull View rootView) {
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

      id = R.id.fqpProgressOverlay;
      // The overlay is located as a plain View and wrapped afterwards. The null check must come
      // first, because IncludeProgressOverlayBinding.bind searches inside its argument and casts
      // it.
      View fqpProgressOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (fqpProgressOverlayView == null) {
        break missingId;
      }
      // If the overlay lacks pb_overlay, the nested bind throws its own exception naming
      // pb_overlay, which leaves this method directly rather than through the missingId message. A
      // non-FrameLayout overlay root fails there with ClassCastException.
      IncludeProgressOverlayBinding fqpProgressOverlay = IncludeProgressOverlayBinding.bind(fqpProgressOverlayView);

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.questionPackProducts;
      EpoxyRecyclerView questionPackProducts = ViewBindings.findChildViewById(rootView, id);
      if (questionPackProducts == null) {
        break missingId;
      }

      return new FragmentQuestionPackBinding((ConstraintLayout) rootView, buyRectStatus, dividerHeader, fqpProgressOverlay, navigateBack, questionPackProducts);
    }
    // Runs only after a break. id still names the lookup that failed, for example navigateBack if
    // it is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
