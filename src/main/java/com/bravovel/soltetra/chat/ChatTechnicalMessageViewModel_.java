/*
 * Describes one full-width ChatTechnicalMessageView row for an Epoxy list. Chained setters record
 * a technical message, an optional button config, donation items and several callbacks, and each
 * setter calls onMutation before it writes. When the model is added to a controller, addTo
 * requires that message() was called. Epoxy then creates the view in buildView and pushes the
 * recorded values into it through bind, or through the diffing bind that compares against the
 * previous model and re-sends only what changed. Data fields are compared by value, while
 * callbacks count only by whether they are null, in equals, hashCode and the diffing bind alike.
 */
package com.bravovel.soltetra.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bravovel.soltetra.SupportedLang;
import com.bravovel.soltetra.donation.DonationUiItem;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatTechnicalMessageViewModel_ extends EpoxyModel<ChatTechnicalMessageView> implements GeneratedModel<ChatTechnicalMessageView> {
  /**
   * Records which attributes were set; of its nine bits only bit 0 is ever set here, by message(),
   * and addTo reads it to enforce that a message is required.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(9);
  /**
   * Has no default, so it stays null until message() is called; addTo rejects the model if that
   * never happens.
   */
  @NonNull
  public TechnicalMessage message_TechnicalMessage;

  public ButtonConfig applyButtonConfig_ButtonConfig = null;

  public List<DonationUiItem> donation_List = null;

  /**
   * This and the following callbacks are handed to the view in bind and cleared from it in unbind;
   * equals and hashCode only see whether each one is null.
   */
  public Function2<? super String, ? super SupportedLang, Unit> messageLanguageSwitched_Function2 = null;

  public Function1<? super ButtonConfig, Unit> buttonClickListener_Function1 = null;

  public Function2<? super Integer, ? super String, Unit> donationClickListener_Function2 = null;

  public Function0<Unit> blurClickListener_Function0 = null;

  public Function1<? super Integer, Unit> donationVisibleListener_Function1 = null;

  public View.OnLongClickListener messageLongClickListener_OnLongClickListener = null;

  public OnModelVisibilityStateChangedListener<ChatTechnicalMessageViewModel_, ChatTechnicalMessageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public ChatTechnicalMessageViewModel_ message(@androidx.annotation.NonNull TechnicalMessage message) {
    // The bit is set whatever the argument is, so even a null message passes the required check in
    // addTo.
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Called before every field write so that Epoxy can reject changes to a model that is already
    // added to a controller.
    onMutation();
    this.message_TechnicalMessage = message;
    return this;
  }

  public ChatTechnicalMessageViewModel_ applyButtonConfig(ButtonConfig applyButtonConfig) {
    onMutation();
    this.applyButtonConfig_ButtonConfig = applyButtonConfig;
    return this;
  }

  public ChatTechnicalMessageViewModel_ donation(List<DonationUiItem> donation) {
    onMutation();
    this.donation_List = donation;
    return this;
  }

  public ChatTechnicalMessageViewModel_ messageLanguageSwitched(
      Function2<? super String, ? super SupportedLang, Unit> messageLanguageSwitched) {
    onMutation();
    this.messageLanguageSwitched_Function2 = messageLanguageSwitched;
    return this;
  }

  public ChatTechnicalMessageViewModel_ buttonClickListener(
      Function1<? super ButtonConfig, Unit> buttonClickListener) {
    onMutation();
    this.buttonClickListener_Function1 = buttonClickListener;
    return this;
  }

  public ChatTechnicalMessageViewModel_ donationClickListener(
      Function2<? super Integer, ? super String, Unit> donationClickListener) {
    onMutation();
    this.donationClickListener_Function2 = donationClickListener;
    return this;
  }

  public ChatTechnicalMessageViewModel_ blurClickListener(Function0<Unit> blurClickListener) {
    onMutation();
    this.blurClickListener_Function0 = blurClickListener;
    return this;
  }

  public ChatTechnicalMessageViewModel_ donationVisibleListener(
      Function1<? super Integer, Unit> donationVisibleListener) {
    onMutation();
    this.donationVisibleListener_Function1 = donationVisibleListener;
    return this;
  }

  public ChatTechnicalMessageViewModel_ messageLongClickListener(View.OnLongClickListener messageLongClickListener) {
    onMutation();
    this.messageLongClickListener_OnLongClickListener = messageLongClickListener;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Fails fast at add time when message() was never called, instead of binding a view with no
    // message.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setMessage");
    }
  }

  @Override
  public void handlePostBind(final ChatTechnicalMessageView object, int position) {
    // Runs after binding; the message tells apart a change made during bind from one made between
    // adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ChatTechnicalMessageView object, final int position) {
    // Epoxy checks that the model has not been altered since it was added to the controller,
    // before it is bound to the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChatTechnicalMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull ChatTechnicalMessageView view) {
    // Read into a local so the null check and the call use the same listener.
    OnModelVisibilityStateChangedListener<ChatTechnicalMessageViewModel_, ChatTechnicalMessageView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  public ChatTechnicalMessageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChatTechnicalMessageViewModel_, ChatTechnicalMessageView> onVisibilityStateChanged) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void unbind(@NonNull ChatTechnicalMessageView view) {
    // Only the six callbacks are cleared, so a recycled view stops calling into this model's
    // handlers; message, donation items and button config stay on the view until the next bind
    // overwrites them.
    view.setMessageLanguageSwitched(null);
    view.setButtonClickListener(null);
    view.setDonationClickListener(null);
    view.setBlurClickListener(null);
    view.setDonationVisibleListener(null);
    view.messageLongClickListener(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ChatTechnicalMessageViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatTechnicalMessageViewModel_ that = (ChatTechnicalMessageViewModel_) o;
    // Callbacks are compared only by presence, so two models with different non-null lambdas still
    // count as equal and do not force a rebind.
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (message_TechnicalMessage != null ? !message_TechnicalMessage.equals(that.message_TechnicalMessage) : that.message_TechnicalMessage != null) {
      return false;
    }
    if (applyButtonConfig_ButtonConfig != null ? !applyButtonConfig_ButtonConfig.equals(that.applyButtonConfig_ButtonConfig) : that.applyButtonConfig_ButtonConfig != null) {
      return false;
    }
    if (donation_List != null ? !donation_List.equals(that.donation_List) : that.donation_List != null) {
      return false;
    }
    if ((messageLanguageSwitched_Function2 == null) != (that.messageLanguageSwitched_Function2 == null)) {
      return false;
    }
    if ((buttonClickListener_Function1 == null) != (that.buttonClickListener_Function1 == null)) {
      return false;
    }
    if ((donationClickListener_Function2 == null) != (that.donationClickListener_Function2 == null)) {
      return false;
    }
    if ((blurClickListener_Function0 == null) != (that.blurClickListener_Function0 == null)) {
      return false;
    }
    if ((donationVisibleListener_Function1 == null) != (that.donationVisibleListener_Function1 == null)) {
      return false;
    }
    if ((messageLongClickListener_OnLongClickListener == null) != (that.messageLongClickListener_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared; for example, a super hash of 2 with a visibility
    // listener set gives 29791 * 2 + 1 = 59583 after this step.
    result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (message_TechnicalMessage != null ? message_TechnicalMessage.hashCode() : 0);
    result = 31 * result + (applyButtonConfig_ButtonConfig != null ? applyButtonConfig_ButtonConfig.hashCode() : 0);
    result = 31 * result + (donation_List != null ? donation_List.hashCode() : 0);
    result = 31 * result + (messageLanguageSwitched_Function2 != null ? 1 : 0);
    result = 31 * result + (buttonClickListener_Function1 != null ? 1 : 0);
    result = 31 * result + (donationClickListener_Function2 != null ? 1 : 0);
    result = 31 * result + (blurClickListener_Function0 != null ? 1 : 0);
    result = 31 * result + (donationVisibleListener_Function1 != null ? 1 : 0);
    result = 31 * result + (messageLongClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields and the long-click listener but none of the function-typed callbacks.
    return "ChatTechnicalMessageViewModel_{" +
        "message_TechnicalMessage=" + message_TechnicalMessage +
        ", applyButtonConfig_ButtonConfig=" + applyButtonConfig_ButtonConfig +
        ", donation_List=" + donation_List +
        ", messageLongClickListener_OnLongClickListener=" + messageLongClickListener_OnLongClickListener +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull ChatTechnicalMessageView view) {
  }

  @Override
  public int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Always takes the whole row in a grid; with a total span count of 3 the item occupies all 3
    // spans.
    return totalSpanCount;
  }

  @Override
  public View buildView(@NonNull ViewGroup parent) {
    ChatTechnicalMessageView view_ = new ChatTechnicalMessageView(parent.getContext());
    // Full parent width and content height, with margin-capable params so that margins can be
    // applied later.
    ViewGroup.MarginLayoutParams lp_ = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    view_.setLayoutParams(lp_);
    return view_;
  }

  @Override
  public int getViewType() {
    // Returns 0 rather than a layout id, in line with getDefaultLayout having no layout to offer.
    return 0;
  }

  @Override
  public void bind(@NonNull ChatTechnicalMessageView view) {
    // Full bind used for a new view or when the previous model is a different type; every field is
    // pushed, including null ones, so stale values from a recycled view are replaced.
    view.setButtonClickListener(buttonClickListener_Function1);
    view.setDonationVisibleListener(donationVisibleListener_Function1);
    view.setDonation(donation_List);
    view.setBlurClickListener(blurClickListener_Function0);
    view.setMessage(message_TechnicalMessage);
    view.messageLongClickListener(messageLongClickListener_OnLongClickListener);
    view.setDonationClickListener(donationClickListener_Function2);
    view.applyButtonConfig(applyButtonConfig_ButtonConfig);
    view.setMessageLanguageSwitched(messageLanguageSwitched_Function2);
  }

  @Override
  public void bind(@NonNull ChatTechnicalMessageView view, @NonNull EpoxyModel<?> previousModel) {
    // Without a previous model of the same class there is nothing to diff against, so every value
    // is pushed.
    if (!(previousModel instanceof ChatTechnicalMessageViewModel_)) {
      bind(view);
      return;
    }
    ChatTechnicalMessageViewModel_ that = (ChatTechnicalMessageViewModel_) previousModel;
    // A callback is re-sent only when it switches between null and non-null; replacing one
    // non-null callback with another leaves the view holding the earlier one.
    if ((buttonClickListener_Function1 == null) != (that.buttonClickListener_Function1 == null)) {
        view.setButtonClickListener(buttonClickListener_Function1);
    }
    if ((donationVisibleListener_Function1 == null) != (that.donationVisibleListener_Function1 == null)) {
        view.setDonationVisibleListener(donationVisibleListener_Function1);
    }
    // Donation items use List.equals, so a new list with equal elements in the same order does not
    // reach the view again.
    if (donation_List != null ? !donation_List.equals(that.donation_List) : that.donation_List != null) {
      view.setDonation(donation_List);
    }
    if ((blurClickListener_Function0 == null) != (that.blurClickListener_Function0 == null)) {
        view.setBlurClickListener(blurClickListener_Function0);
    }
    // The message is compared with equals, so the view is updated only when the content differs
    // from the previous model's.
    if (message_TechnicalMessage != null ? !message_TechnicalMessage.equals(that.message_TechnicalMessage) : that.message_TechnicalMessage != null) {
      view.setMessage(message_TechnicalMessage);
    }
    if ((messageLongClickListener_OnLongClickListener == null) != (that.messageLongClickListener_OnLongClickListener == null)) {
        view.messageLongClickListener(messageLongClickListener_OnLongClickListener);
    }
    if ((donationClickListener_Function2 == null) != (that.donationClickListener_Function2 == null)) {
        view.setDonationClickListener(donationClickListener_Function2);
    }
    // The button config follows the same value comparison, so an equal config leaves the view
    // untouched.
    if (applyButtonConfig_ButtonConfig != null ? !applyButtonConfig_ButtonConfig.equals(that.applyButtonConfig_ButtonConfig) : that.applyButtonConfig_ButtonConfig != null) {
      view.applyButtonConfig(applyButtonConfig_ButtonConfig);
    }
    if ((messageLanguageSwitched_Function2 == null) != (that.messageLanguageSwitched_Function2 == null)) {
        view.setMessageLanguageSwitched(messageLanguageSwitched_Function2);
    }
  }
}
