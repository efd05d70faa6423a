/*
 * Binds the item_horoscope layout, a LinearLayout root with an image view, a nested LinearLayout
 * and four text views. inflate builds the tree and passes it to bind, which finds the six children
 * by id in order and builds the holder only if all are present. Otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemHoroscopeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColorOfTheDay;

  /**
   * A LinearLayout child distinct from the root LinearLayout, since lookups search only beneath
   * the root.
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

  /**
   * Assigns the views unchanged, with no checks of its own.
   */
  public ItemHoroscopeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColorOfTheDay,
      @NonNull LinearLayout shareHoroscopeLayout, @NonNull TextView tvHoroscopeBody,
      @NonNull TextView tvHoroscopeComment, @NonNull TextView tvHoroscopeDate,
      @NonNull TextView tvNumberOfTheDay) {
    this.rootView = rootView;
    this.ivColorOfTheDay = ivColorOfTheDay;
    this.shareHoroscopeLayout = shareHoroscopeLayout;
    this.tvHoroscopeBody = tvHoroscopeBody;
    this.tvHoroscopeComment = tvHoroscopeComment;
    this.tvHoroscopeDate = tvHoroscopeDate;
    this.tvNumberOfTheDay = tvNumberOfTheDay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params. The explicit addView attaches when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    // Ordered lookups: the first null breaks out with id naming it, so later views are not
    // searched.
    missingId: {
      id = R.id.ivColorOfTheDay;
      ImageView ivColorOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (ivColorOfTheDay == null) {
        break missingId;
      }

      id = R.id.shareHoroscopeLayout;
      LinearLayout shareHoroscopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareHoroscopeLayout == null) {
        break missingId;
      }

      id = R.id.tvHoroscopeBody;
      TextView tvHoroscopeBody = ViewBindings.findChildViewById(rootView, id);
      if (tvHoroscopeBody == null) {
        break missingId;
      }

      id = R.id.tvHoroscopeComment;
      TextView tvHoroscopeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHoroscopeComment == null) {
        break missingId;
      }

      id = R.id.tvHoroscopeDate;
      TextView tvHoroscopeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHoroscopeDate == null) {
        break missingId;
      }

      id = R.id.tvNumberOfTheDay;
      TextView tvNumberOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfTheDay == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and runs only after all six lookups return views.
      return new ItemHoroscopeBinding((LinearLayout) rootView, ivColorOfTheDay, shareHoroscopeLayout, tvHoroscopeBody, tvHoroscopeComment, tvHoroscopeDate, tvNumberOfTheDay);
    }
    // Example: if tvHoroscopeComment is missing, ivColorOfTheDay, shareHoroscopeLayout and
    // tvHoroscopeBody were found, id is R.id.tvHoroscopeComment, and its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
