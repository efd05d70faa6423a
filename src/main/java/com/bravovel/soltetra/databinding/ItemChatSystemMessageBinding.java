package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.lottie.LottieAnimationView;
import com.bravovel.soltetra.view.CustomTextView;

/**
 * References to the views of one system chat message row. It has the same donation ComposeView,
 * category-button binding, Lottie image and popup anchor as the astrologer row.
 */
public final class ItemChatSystemMessageBinding {
  @NonNull
  public final CustomTextView ctvSmChatMessage;

  @NonNull
  public final ComposeView donationView;

  /**
   * Same nested binding type as the astrologer row's category buttons.
   */
  @NonNull
  public final CategoriesImMessageBinding icsmCategorisButton;

  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final ImageView ivSmChangeLang;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvSmMessageDate;

  @NonNull
  public final FrameLayout vPopupAnchor;

  /**
   * The root FrameLayout is taken but not kept as a field.
   */
  public ItemChatSystemMessageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView ctvSmChatMessage, @NonNull ComposeView donationView,
      @NonNull CategoriesImMessageBinding icsmCategorisButton,
      @NonNull LottieAnimationView ivImage, @NonNull ImageView ivSmChangeLang,
      @NonNull TextView tvButton, @NonNull TextView tvSmMessageDate,
      @NonNull FrameLayout vPopupAnchor) {
    this.ctvSmChatMessage = ctvSmChatMessage;
    this.donationView = donationView;
    this.icsmCategorisButton = icsmCategorisButton;
    this.ivImage = ivImage;
    this.ivSmChangeLang = ivSmChangeLang;
    this.tvButton = tvButton;
    this.tvSmMessageDate = tvSmMessageDate;
    this.vPopupAnchor = vPopupAnchor;
  }

}
