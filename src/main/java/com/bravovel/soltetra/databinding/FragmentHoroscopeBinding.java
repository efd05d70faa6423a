/*
 * Binds the horoscope screen: a FrameLayout root with an Epoxy list, a back button and an included
 * planets layout that gets its own binding. bind checks each in order and throws with the first
 * missing id's resource name.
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

public final class FragmentHoroscopeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView ervHoroscope;

  /**
   * Nested binding for the included layout, built by PlanetsLayoutBinding.bind from the view found
   * under the include's id.
   */
  @NonNull
  public final PlanetsLayoutBinding horoscopePlanetLoading;

  @NonNull
  public final ImageView infoBackButton;

  public FragmentHoroscopeBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView ervHoroscope,
      @NonNull PlanetsLayoutBinding horoscopePlanetLoading, @NonNull ImageView infoBackButton) {
    this.rootView = rootView;
    this.ervHoroscope = ervHoroscope;
    this.horoscopePlanetLoading = horoscopePlanetLoading;
    this.infoBackButton = infoBackButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; attaching, when asked, is done with
    // addView.
    View root = inflater.inflate(R.layout.fragment_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ervHoroscope;
      EpoxyRecyclerView ervHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (ervHoroscope == null) {
        break missingId;
      }

      id = R.id.horoscopePlanetLoading;
      // Looked up as a plain View first, so a missing include is reported under
      // horoscopePlanetLoading before the nested bind runs.
      View horoscopePlanetLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (horoscopePlanetLoadingView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method, and the back button
      // lookup below is skipped.
      PlanetsLayoutBinding horoscopePlanetLoading = PlanetsLayoutBinding.bind(horoscopePlanetLoadingView);

      id = R.id.infoBackButton;
      ImageView infoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (infoBackButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a FrameLayout.
      return new FragmentHoroscopeBinding((FrameLayout) rootView, ervHoroscope, horoscopePlanetLoading, infoBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
