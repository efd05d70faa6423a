package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes the how-it-works description text and the open/close icon of a rectification description
 * item.
 */
public final class ItemRectificationProductDesctiptionBinding {
  @NonNull
  public final TextView howItWorksDescription;

  @NonNull
  public final ImageView openClose;

  /**
   * Besides the root, five views are passed in, but only the TextView and the ImageView are
   * stored.
   */
  public ItemRectificationProductDesctiptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryText, @NonNull LinearLayout containerRectificationDescription,
      @NonNull TextView dividerBottom, @NonNull ImageView dividerTop, @NonNull TextView howItWorks) {
    this.howItWorksDescription = dividerBottom;
    this.openClose = dividerTop;
  }
}
