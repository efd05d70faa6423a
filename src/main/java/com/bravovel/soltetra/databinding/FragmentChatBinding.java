package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.view.LengthConstrainedEditText;

/**
 * Views of the chat screen; every field is required and non-null. The RelativeLayout root passed
 * to the constructor is not stored, so code that needs it must keep it elsewhere.
 */
public final class FragmentChatBinding {
  @NonNull
  public final ImageView bSendMessage;

  @NonNull
  public final LengthConstrainedEditText cetMessage;

  /**
   * This and the other ComposeView fields host Compose content inside the view layout.
   */
  @NonNull
  public final ComposeView cvUnreadMessagesCountView;

  @NonNull
  public final TextView fcAvailableQuestionsTextView;

  @NonNull
  public final FrameLayout fcAvailableQuestionsTextViewWrapper;

  @NonNull
  public final ComposeView fcIdeasToAskButton;

  /**
   * This is a binding for an included layout, not a view, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final ActionBarBinding inclActionBar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ComposeView ivBanner;

  @NonNull
  public final ConstraintLayout llEditMessageArea;

  @NonNull
  public final EpoxyRecyclerView lvChat;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout rlSend;

  @NonNull
  public final TextView tvMessageSymbolCount;

  @NonNull
  public final FrameLayout vValidator;

  /**
   * All sixteen arguments map one-to-one onto the fields in declaration order.
   */
  public FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bSendMessage,
      @NonNull LengthConstrainedEditText cetMessage, @NonNull ComposeView cvUnreadMessagesCountView,
      @NonNull TextView fcAvailableQuestionsTextView,
      @NonNull FrameLayout fcAvailableQuestionsTextViewWrapper,
      @NonNull ComposeView fcIdeasToAskButton, @NonNull ActionBarBinding inclActionBar,
      @NonNull ImageView ivBackground, @NonNull ComposeView ivBanner,
      @NonNull ConstraintLayout llEditMessageArea, @NonNull EpoxyRecyclerView lvChat,
      @NonNull View overlayView, @NonNull ConstraintLayout rlSend,
      @NonNull TextView tvMessageSymbolCount, @NonNull FrameLayout vValidator) {
    this.bSendMessage = bSendMessage;
    this.cetMessage = cetMessage;
    this.cvUnreadMessagesCountView = cvUnreadMessagesCountView;
    this.fcAvailableQuestionsTextView = fcAvailableQuestionsTextView;
    this.fcAvailableQuestionsTextViewWrapper = fcAvailableQuestionsTextViewWrapper;
    this.fcIdeasToAskButton = fcIdeasToAskButton;
    this.inclActionBar = inclActionBar;
    this.ivBackground = ivBackground;
    this.ivBanner = ivBanner;
    this.llEditMessageArea = llEditMessageArea;
    this.lvChat = lvChat;
    this.overlayView = overlayView;
    this.rlSend = rlSend;
    this.tvMessageSymbolCount = tvMessageSymbolCount;
    this.vValidator = vValidator;
  }

}
