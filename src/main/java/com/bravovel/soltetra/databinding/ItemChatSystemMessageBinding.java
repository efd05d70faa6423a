/*
 * Binds the item_chat_system_message layout, whose FrameLayout root contains a custom text view, a
 * Compose host, an included sub-layout, a Lottie animation view, an image view, two text views and
 * a FrameLayout. inflate builds the tree detached, optionally attaches it, and passes it to bind.
 * bind finds the eight children in order and wraps the included one in its own
 * CategoriesImMessageBinding. The first missing child aborts with a NullPointerException naming
 * it.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bravovel.soltetra.view.CustomTextView;
import com.bravovel.soltetra.R;

public final class ItemChatSystemMessageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView ctvSmChatMessage;

  @NonNull
  public final ComposeView donationView;

  /**
   * Binding for the included sub-layout, created from the view under R.id.icsmCategorisButton
   * rather than being a view itself.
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

  /**
   * A FrameLayout found beneath the root, separate from the FrameLayout rootView.
   */
  @NonNull
  public final FrameLayout vPopupAnchor;

  public ItemChatSystemMessageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView ctvSmChatMessage, @NonNull ComposeView donationView,
      @NonNull CategoriesImMessageBinding icsmCategorisButton,
      @NonNull LottieAnimationView ivImage, @NonNull ImageView ivSmChangeLang,
      @NonNull TextView tvButton, @NonNull TextView tvSmMessageDate,
      @NonNull FrameLayout vPopupAnchor) {
    this.rootView = rootView;
    this.ctvSmChatMessage = ctvSmChatMessage;
    this.donationView = donationView;
    this.icsmCategorisButton = icsmCategorisButton;
    this.ivImage = ivImage;
    this.ivSmChangeLang = ivSmChangeLang;
    this.tvButton = tvButton;
    this.tvSmMessageDate = tvSmMessageDate;
    this.vPopupAnchor = vPopupAnchor;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is left to the explicit addView, so both
    // flag values share one path.
    View root = inflater.inflate(R.layout.item_chat_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the code after it, with id still set to the failing
    // view's id.
    missingId: {
      id = R.id.ctvSmChatMessage;
      CustomTextView ctvSmChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (ctvSmChatMessage == null) {
        break missingId;
      }

      id = R.id.donationView;
      ComposeView donationView = ViewBindings.findChildViewById(rootView, id);
      if (donationView == null) {
        break missingId;
      }

      id = R.id.icsmCategorisButton;
      // Existence is checked before CategoriesImMessageBinding.bind runs. An exception from that
      // call propagates as-is instead of reaching the missingId message.
      View icsmCategorisButtonView = ViewBindings.findChildViewById(rootView, id);
      if (icsmCategorisButtonView == null) {
        break missingId;
      }
      CategoriesImMessageBinding icsmCategorisButton = CategoriesImMessageBinding.bind(icsmCategorisButtonView);

      id = R.id.ivImage;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSmChangeLang;
      ImageView ivSmChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (ivSmChangeLang == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvSmMessageDate;
      TextView tvSmMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSmMessageDate == null) {
        break missingId;
      }

      id = R.id.vPopupAnchor;
      FrameLayout vPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vPopupAnchor == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. A differently typed root fails with
      // ClassCastException even though every child was found.
      return new ItemChatSystemMessageBinding((FrameLayout) rootView, ctvSmChatMessage, donationView, icsmCategorisButton, ivImage, ivSmChangeLang, tvButton, tvSmMessageDate, vPopupAnchor);
    }
    // Example: if tvSmMessageDate is absent, the earlier six lookups succeed, id holds
    // R.id.tvSmMessageDate, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
