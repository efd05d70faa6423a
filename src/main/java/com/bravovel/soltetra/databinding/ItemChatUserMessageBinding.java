/*
 * Binds the item_chat_user_message layout: a LinearLayout root with a custom text view, two image
 * views, a progress bar, three text views and a FrameLayout. Either inflate overload produces the
 * tree and hands it to bind. bind resolves the eight children by id in declaration order and
 * constructs the holder only when all are present. The first missing child is reported by resource
 * name in a NullPointerException.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.view.CustomTextView;
import com.bravovel.soltetra.R;

public final class ItemChatUserMessageBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final FrameLayout vPopupAnchor;

  /**
   * Assigns the arguments unchanged. No check is made here, so building a holder directly skips
   * bind's presence checks.
   */
  public ItemChatUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView ctvUmChatMessage, @NonNull ImageView ivError,
      @NonNull ImageView ivInfo, @NonNull ProgressBar progress, @NonNull TextView tvError,
      @NonNull TextView tvInfoText, @NonNull TextView tvUmMessageDate,
      @NonNull FrameLayout vPopupAnchor) {
    this.rootView = rootView;
    this.ctvUmChatMessage = ctvUmChatMessage;
    this.ivError = ivError;
    this.ivInfo = ivInfo;
    this.progress = progress;
    this.tvError = tvError;
    this.tvInfoText = tvInfoText;
    this.tvUmMessageDate = tvUmMessageDate;
    this.vPopupAnchor = vPopupAnchor;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, which leaves the root's layout params unset by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false in every case. addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block carries the failing id to the
    // error path.
    missingId: {
      id = R.id.ctvUmChatMessage;
      CustomTextView ctvUmChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (ctvUmChatMessage == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      // The local's type fixes the expected class. A view under R.id.progress that is not a
      // ProgressBar fails with ClassCastException rather than the missing-view error.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvUmMessageDate;
      TextView tvUmMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUmMessageDate == null) {
        break missingId;
      }

      id = R.id.vPopupAnchor;
      FrameLayout vPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vPopupAnchor == null) {
        break missingId;
      }

      return new ItemChatUserMessageBinding((LinearLayout) rootView, ctvUmChatMessage, ivError, ivInfo, progress, tvError, tvInfoText, tvUmMessageDate, vPopupAnchor);
    }
    // Example: if only vPopupAnchor is missing, all seven earlier checks pass and the message
    // names R.id.vPopupAnchor's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
