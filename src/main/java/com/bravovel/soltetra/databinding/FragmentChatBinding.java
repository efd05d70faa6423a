/*
 * Binds the chat screen layout: a RelativeLayout root with the message list, the input field and
 * send controls, Compose-hosted widgets and an included action bar. bind looks up fifteen children
 * in a fixed order, stopping at the first one missing and throwing with its resource name; the
 * included action bar is bound through ActionBarBinding, which runs its own checks. inflate builds
 * the layout unattached and feeds its root to bind.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.bravovel.soltetra.view.LengthConstrainedEditText;
import com.bravovel.soltetra.R;

public final class FragmentChatBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bSendMessage;

  @NonNull
  public final LengthConstrainedEditText cetMessage;

  @NonNull
  public final ComposeView cvUnreadMessagesCountView;

  @NonNull
  public final TextView fcAvailableQuestionsTextView;

  @NonNull
  public final FrameLayout fcAvailableQuestionsTextViewWrapper;

  @NonNull
  public final ComposeView fcIdeasToAskButton;

  /**
   * A nested binding rather than a view: its views are reached as inclActionBar.flProfileAction
   * and so on.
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
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout rlSend;

  @NonNull
  public final TextView tvMessageSymbolCount;

  @NonNull
  public final FrameLayout vValidator;

  public FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bSendMessage,
      @NonNull LengthConstrainedEditText cetMessage, @NonNull ComposeView cvUnreadMessagesCountView,
      @NonNull TextView fcAvailableQuestionsTextView,
      @NonNull FrameLayout fcAvailableQuestionsTextViewWrapper,
      @NonNull ComposeView fcIdeasToAskButton, @NonNull ActionBarBinding inclActionBar,
      @NonNull ImageView ivBackground, @NonNull ComposeView ivBanner,
      @NonNull ConstraintLayout llEditMessageArea, @NonNull EpoxyRecyclerView lvChat,
      @NonNull View overlayView, @NonNull ConstraintLayout rlSend,
      @NonNull TextView tvMessageSymbolCount, @NonNull FrameLayout vValidator) {
    this.rootView = rootView;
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

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, since inflating with true would hand back the parent instead of
    // this layout's root.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id left on the view that was missing, and
    // the code after the block turns it into the error.
    missingId: {
      id = R.id.bSendMessage;
      ImageView bSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (bSendMessage == null) {
        break missingId;
      }

      id = R.id.cetMessage;
      LengthConstrainedEditText cetMessage = ViewBindings.findChildViewById(rootView, id);
      if (cetMessage == null) {
        break missingId;
      }

      // Compose views are found like any other view; this binding only fetches them and sets no
      // content.
      id = R.id.cvUnreadMessagesCountView;
      ComposeView cvUnreadMessagesCountView = ViewBindings.findChildViewById(rootView, id);
      if (cvUnreadMessagesCountView == null) {
        break missingId;
      }

      id = R.id.fcAvailableQuestionsTextView;
      TextView fcAvailableQuestionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (fcAvailableQuestionsTextView == null) {
        break missingId;
      }

      id = R.id.fcAvailableQuestionsTextViewWrapper;
      FrameLayout fcAvailableQuestionsTextViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fcAvailableQuestionsTextViewWrapper == null) {
        break missingId;
      }

      id = R.id.fcIdeasToAskButton;
      ComposeView fcIdeasToAskButton = ViewBindings.findChildViewById(rootView, id);
      if (fcIdeasToAskButton == null) {
        break missingId;
      }

      // The included layout is first found as a plain View under the include's id, then bound as
      // an action bar.
      id = R.id.inclActionBar;
      View inclActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (inclActionBarView == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, ActionBarBinding.bind throws with that
      // inner id, and the remaining lookups here never run.
      ActionBarBinding inclActionBar = ActionBarBinding.bind(inclActionBarView);

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ComposeView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.llEditMessageArea;
      ConstraintLayout llEditMessageArea = ViewBindings.findChildViewById(rootView, id);
      if (llEditMessageArea == null) {
        break missingId;
      }

      id = R.id.lvChat;
      EpoxyRecyclerView lvChat = ViewBindings.findChildViewById(rootView, id);
      if (lvChat == null) {
        break missingId;
      }

      id = R.id.overlayView;
      // Fetched as a plain View, so any view type with this id is accepted.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.rlSend;
      ConstraintLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.tvMessageSymbolCount;
      TextView tvMessageSymbolCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSymbolCount == null) {
        break missingId;
      }

      id = R.id.vValidator;
      FrameLayout vValidator = ViewBindings.findChildViewById(rootView, id);
      if (vValidator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a RelativeLayout; the
      // remaining arguments are in the same order as the lookups above.
      return new FragmentChatBinding((RelativeLayout) rootView, bSendMessage, cetMessage, cvUnreadMessagesCountView, fcAvailableQuestionsTextView, fcAvailableQuestionsTextViewWrapper, fcIdeasToAskButton, inclActionBar, ivBackground, ivBanner, llEditMessageArea, lvChat, overlayView, rlSend, tvMessageSymbolCount, vValidator);
    }
    // Example: if cetMessage is absent, the block exits right after its lookup, id still equals
    // R.id.cetMessage, and the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
