package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.lottie.LottieAnimationView;
import com.bravovel.soltetra.view.CustomTextView;

/**
 * References to the views of one astrologer chat message row. It mixes classic views with a
 * ComposeView for the donation block and a nested binding for the category buttons.
 */
public final class ItemChatAstrologerMessageBinding {
  @NonNull
  public final CustomTextView ctvAmChatMessage;

  @NonNull
  public final ComposeView donationView;

  /**
   * This is a nested binding, not a view; the category button views are reached through its own
   * fields.
   */
  @NonNull
  public final CategoriesImMessageBinding icamCategoriesButton;

  @NonNull
  public final Space indentUnderChatButtons;

  @NonNull
  public final ImageView ivAmChangeLang;

  /**
   * A LottieAnimationView extends ImageView, so it can show either a static image or an animation.
   */
  @NonNull
  public final LottieAnimationView ivAmImage;

  @NonNull
  public final ImageView ivAmShareMessage;

  /**
   * Declared as a TextView, so text calls apply here, not image calls.
   */
  @NonNull
  public final TextView ivAmTip;

  @NonNull
  public final ImageView ivAstrologerMessageAvatar;

  @NonNull
  public final AppCompatRatingBar rbAmMessageRating;

  @NonNull
  public final TextView rectificationButton;

  @NonNull
  public final TextView tvAmAuthorInfo;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final FrameLayout vPopupAnchor;

  /**
   * Every argument must be non-null; the root RelativeLayout is taken but not kept as a field.
   */
  public ItemChatAstrologerMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView ctvAmChatMessage, @NonNull ComposeView donationView,
      @NonNull CategoriesImMessageBinding icamCategoriesButton,
      @NonNull Space indentUnderChatButtons, @NonNull ImageView ivAmChangeLang,
      @NonNull LottieAnimationView ivAmImage, @NonNull ImageView ivAmShareMessage,
      @NonNull TextView ivAmTip, @NonNull ImageView ivAstrologerMessageAvatar,
      @NonNull AppCompatRatingBar rbAmMessageRating, @NonNull TextView rectificationButton,
      @NonNull TextView tvAmAuthorInfo, @NonNull TextView tvButton,
      @NonNull FrameLayout vPopupAnchor) {
    this.ctvAmChatMessage = ctvAmChatMessage;
    this.donationView = donationView;
    this.icamCategoriesButton = icamCategoriesButton;
    this.indentUnderChatButtons = indentUnderChatButtons;
    this.ivAmChangeLang = ivAmChangeLang;
    this.ivAmImage = ivAmImage;
    this.ivAmShareMessage = ivAmShareMessage;
    this.ivAmTip = ivAmTip;
    this.ivAstrologerMessageAvatar = ivAstrologerMessageAvatar;
    this.rbAmMessageRating = rbAmMessageRating;
    this.rectificationButton = rectificationButton;
    this.tvAmAuthorInfo = tvAmAuthorInfo;
    this.tvButton = tvButton;
    this.vPopupAnchor = vPopupAnchor;
  }

}
