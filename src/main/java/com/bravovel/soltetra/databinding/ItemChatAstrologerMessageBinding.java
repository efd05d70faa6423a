/*
 * Holds typed references to the fourteen child views of the item_chat_astrologer_message layout
 * plus its RelativeLayout root, among them a Compose host, a Lottie animation view, a rating bar
 * and a nested CategoriesImMessageBinding for an included sub-layout. Both inflate overloads
 * inflate the layout detached and call bind, which resolves the children by id one after another.
 * For the included view, bind first checks that the view exists and then builds its nested binding
 * from it. Any child not found stops the chain and raises a NullPointerException carrying that
 * child's resource name.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bravovel.soltetra.view.CustomTextView;
import com.bravovel.soltetra.R;

public final class ItemChatAstrologerMessageBinding {
  /**
   * Private, with getRoot as the only accessor. The layout's root must be a RelativeLayout for
   * bind's cast to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView ctvAmChatMessage;

  /**
   * Jetpack Compose host view embedded in the item. It is found like any other child and receives
   * no setup here.
   */
  @NonNull
  public final ComposeView donationView;

  /**
   * Not a view but the binding of an included sub-layout, built by bind from the view found under
   * R.id.icamCategoriesButton.
   */
  @NonNull
  public final CategoriesImMessageBinding icamCategoriesButton;

  @NonNull
  public final Space indentUnderChatButtons;

  @NonNull
  public final ImageView ivAmChangeLang;

  /**
   * Typed as a Lottie animation view, so the view under R.id.ivAmImage must be of that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivAmImage;

  @NonNull
  public final ImageView ivAmShareMessage;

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

  public ItemChatAstrologerMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView ctvAmChatMessage, @NonNull ComposeView donationView,
      @NonNull CategoriesImMessageBinding icamCategoriesButton,
      @NonNull Space indentUnderChatButtons, @NonNull ImageView ivAmChangeLang,
      @NonNull LottieAnimationView ivAmImage, @NonNull ImageView ivAmShareMessage,
      @NonNull TextView ivAmTip, @NonNull ImageView ivAstrologerMessageAvatar,
      @NonNull AppCompatRatingBar rbAmMessageRating, @NonNull TextView rectificationButton,
      @NonNull TextView tvAmAuthorInfo, @NonNull TextView tvButton,
      @NonNull FrameLayout vPopupAnchor) {
    this.rootView = rootView;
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

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAstrologerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAstrologerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_chat_astrologer_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAstrologerMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id pointing at the view that
    // was not found. The checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.ctvAmChatMessage;
      CustomTextView ctvAmChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (ctvAmChatMessage == null) {
        break missingId;
      }

      id = R.id.donationView;
      ComposeView donationView = ViewBindings.findChildViewById(rootView, id);
      if (donationView == null) {
        break missingId;
      }

      id = R.id.icamCategoriesButton;
      // Only existence is checked at this step. The found view is then handed to
      // CategoriesImMessageBinding.bind, and anything that call throws propagates directly rather
      // than through the missingId path below.
      View icamCategoriesButtonView = ViewBindings.findChildViewById(rootView, id);
      if (icamCategoriesButtonView == null) {
        break missingId;
      }
      CategoriesImMessageBinding icamCategoriesButton = CategoriesImMessageBinding.bind(icamCategoriesButtonView);

      id = R.id.indentUnderChatButtons;
      Space indentUnderChatButtons = ViewBindings.findChildViewById(rootView, id);
      if (indentUnderChatButtons == null) {
        break missingId;
      }

      id = R.id.ivAmChangeLang;
      ImageView ivAmChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (ivAmChangeLang == null) {
        break missingId;
      }

      id = R.id.ivAmImage;
      LottieAnimationView ivAmImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAmImage == null) {
        break missingId;
      }

      id = R.id.ivAmShareMessage;
      ImageView ivAmShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAmShareMessage == null) {
        break missingId;
      }

      id = R.id.ivAmTip;
      TextView ivAmTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAmTip == null) {
        break missingId;
      }

      id = R.id.ivAstrologerMessageAvatar;
      ImageView ivAstrologerMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAstrologerMessageAvatar == null) {
        break missingId;
      }

      id = R.id.rbAmMessageRating;
      AppCompatRatingBar rbAmMessageRating = ViewBindings.findChildViewById(rootView, id);
      if (rbAmMessageRating == null) {
        break missingId;
      }

      id = R.id.rectificationButton;
      TextView rectificationButton = ViewBindings.findChildViewById(rootView, id);
      if (rectificationButton == null) {
        break missingId;
      }

      id = R.id.tvAmAuthorInfo;
      TextView tvAmAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAmAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.vPopupAnchor;
      FrameLayout vPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vPopupAnchor == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded and the nested binding was built.
      return new ItemChatAstrologerMessageBinding((RelativeLayout) rootView, ctvAmChatMessage, donationView, icamCategoriesButton, indentUnderChatButtons, ivAmChangeLang, ivAmImage, ivAmShareMessage, ivAmTip, ivAstrologerMessageAvatar, rbAmMessageRating, rectificationButton, tvAmAuthorInfo, tvButton, vPopupAnchor);
    }
    // Example: with every view present except rbAmMessageRating, the chain breaks at its check and
    // id equals R.id.rbAmMessageRating. The exception text becomes "Missing required view with ID:
    // " followed by the package:id/rbAmMessageRating name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
