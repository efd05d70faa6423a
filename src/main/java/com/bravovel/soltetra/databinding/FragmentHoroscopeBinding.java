package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class FragmentHoroscopeBinding {
  @NonNull
  public final EpoxyRecyclerView ervHoroscope;

  /**
   * This is a nested binding for the planets layout, so its views are reached through this field's
   * own members.
   */
  @NonNull
  public final PlanetsLayoutBinding horoscopePlanetLoading;

  @NonNull
  public final ImageView infoBackButton;

  /**
   * The root FrameLayout is an argument only and is not kept.
   */
  public FragmentHoroscopeBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView ervHoroscope,
      @NonNull PlanetsLayoutBinding horoscopePlanetLoading, @NonNull ImageView infoBackButton) {
    this.ervHoroscope = ervHoroscope;
    this.horoscopePlanetLoading = horoscopePlanetLoading;
    this.infoBackButton = infoBackButton;
  }

}
