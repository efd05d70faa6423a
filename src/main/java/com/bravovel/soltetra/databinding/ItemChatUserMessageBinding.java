package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravovel.soltetra.view.CustomTextView;

/**
 * References to the views of one user chat message row. Besides text and date, it has a progress
 * bar plus separate error and info pairs, each an icon and a text.
 */
public final class ItemChatUserMessageBinding {
  @NonNull
  public final CustomTextView ctvUmChatMessage;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvUmMessageDate;

  /**
   * A FrameLayout popup anchor, matching the other chat rows.
   */
  @NonNull
  public final FrameLayout vPopupAnchor;

  public ItemChatUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView ctvUmChatMessage, @NonNull ImageView ivError,
      @NonNull ImageView ivInfo, @NonNull ProgressBar progress, @NonNull TextView tvError,
      @NonNull TextView tvInfoText, @NonNull TextView tvUmMessageDate,
      @NonNull FrameLayout vPopupAnchor) {
    this.ctvUmChatMessage = ctvUmChatMessage;
    this.ivError = ivError;
    this.ivInfo = ivInfo;
    this.progress = progress;
    this.tvError = tvError;
    this.tvInfoText = tvInfoText;
    this.tvUmMessageDate = tvUmMessageDate;
    this.vPopupAnchor = vPopupAnchor;
  }

}
