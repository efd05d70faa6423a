package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * References to the views of one horoscope item: date, body, comment, and the color and number of
 * the day.
 */
public final class ItemHoroscopeBinding {
  @NonNull
  public final ImageView ivColorOfTheDay;

  /**
   * shareHoroscopeLayout is a LinearLayout container, not a single view.
   */
  @NonNull
  public final LinearLayout shareHoroscopeLayout;

  @NonNull
  public final TextView tvHoroscopeBody;

  @NonNull
  public final TextView tvHoroscopeComment;

  @NonNull
  public final TextView tvHoroscopeDate;

  @NonNull
  public final TextView tvNumberOfTheDay;

  public ItemHoroscopeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColorOfTheDay,
      @NonNull LinearLayout shareHoroscopeLayout, @NonNull TextView tvHoroscopeBody,
      @NonNull TextView tvHoroscopeComment, @NonNull TextView tvHoroscopeDate,
      @NonNull TextView tvNumberOfTheDay) {
    this.ivColorOfTheDay = ivColorOfTheDay;
    this.shareHoroscopeLayout = shareHoroscopeLayout;
    this.tvHoroscopeBody = tvHoroscopeBody;
    this.tvHoroscopeComment = tvHoroscopeComment;
    this.tvHoroscopeDate = tvHoroscopeDate;
    this.tvNumberOfTheDay = tvNumberOfTheDay;
  }

}
