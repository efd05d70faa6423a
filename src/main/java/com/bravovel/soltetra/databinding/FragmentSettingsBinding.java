/*
 * Binds the fragment_settings layout, whose ConstraintLayout root contains twenty-four looked-up
 * children: two Compose hosts, an inner ConstraintLayout and ScrollView, three ConstraintLayout
 * Groups, two reminder switches with labels, time texts and click areas, and several text and
 * image views. inflate creates the layout and defers to bind. bind checks the ids in declaration
 * order and throws with the first missing id's name. On success the object only holds the
 * references.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class FragmentSettingsBinding {
  /**
   * Private; reachable through getRoot, and its ConstraintLayout type is fixed by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

    /**
     * A ComposeView stays empty until setContent is called on it; this layout has two, this one
     * and promoCodeView.
     */
    @NonNull
    public final ComposeView cvSubscription;

    /**
     * Found below the root, since findChildViewById searches only descendants of rootView; a
     * matching id on the root itself would not be found.
     */
    @NonNull
    public final ConstraintLayout fsParentContainer;

    @NonNull
    public final ScrollView fsScrollView;

    /**
     * A ConstraintLayout Group is a helper, not a container. Setting its visibility applies to
     * every view it references, so hiding groupHoroscope hides those views together; the same
     * holds for groupQuote and groupSubscription.
     */
    @NonNull
    public final Group groupHoroscope;

    @NonNull
    public final Group groupQuote;

    @NonNull
    public final Group groupSubscription;

    /**
     * Plain View, so only View members such as setOnClickListener are available without a cast;
     * quoteClickArea is typed the same way.
     */
    @NonNull
    public final View horoscopeClickArea;

    /**
     * AppCompat switch; state is read with isChecked and observed through
     * setOnCheckedChangeListener, and quoteReminder works the same way.
     */
    @NonNull
    public final SwitchCompat horoscopeReminder;

    @NonNull
    public final TextView horoscopeReminderLabel;

    @NonNull
    public final TextView horoscopeReminderTime;

    @NonNull
    public final ImageView layoutApply;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final TextView newHoroscopeLabel;

    @NonNull
    public final TextView newQuoteLabel;

    @NonNull
    public final TextView notifications;

    @NonNull
    public final ComposeView promoCodeView;

    @NonNull
    public final View quoteClickArea;

    @NonNull
    public final SwitchCompat quoteReminder;

    @NonNull
    public final TextView quoteReminderLabel;

    @NonNull
    public final TextView quoteReminderTime;

    @NonNull
    public final TextView tvDeleteProfileButton;

    @NonNull
    public final TextView tvEnableNotificationsButton;

    @NonNull
    public final TextView tvProfileSection;

    @NonNull
    public final TextView tvSubscriptionCenterLink;

    public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView cvSubscription, @NonNull ConstraintLayout fsParentContainer,
            @NonNull ScrollView fsScrollView, @NonNull Group groupHoroscope,
            @NonNull Group groupQuote, @NonNull Group groupSubscription,
            @NonNull View horoscopeClickArea, @NonNull SwitchCompat horoscopeReminder,
            @NonNull TextView horoscopeReminderLabel, @NonNull TextView horoscopeReminderTime,
            @NonNull ImageView layoutApply, @NonNull ImageView navigateBack,
            @NonNull TextView newHoroscopeLabel, @NonNull TextView newQuoteLabel,
            @NonNull TextView notifications, @NonNull ComposeView promoCodeView,
            @NonNull View quoteClickArea,
            @NonNull SwitchCompat quoteReminder, @NonNull TextView quoteReminderLabel,
            @NonNull TextView quoteReminderTime, @NonNull TextView tvDeleteProfileButton,
            @NonNull TextView tvEnableNotificationsButton, @NonNull TextView tvProfileSection,
            @NonNull TextView tvSubscriptionCenterLink) {
    this.rootView = rootView;
        this.cvSubscription = cvSubscription;
        this.fsParentContainer = fsParentContainer;
        this.fsScrollView = fsScrollView;
        this.groupHoroscope = groupHoroscope;
        this.groupQuote = groupQuote;
        this.groupSubscription = groupSubscription;
        this.horoscopeClickArea = horoscopeClickArea;
        this.horoscopeReminder = horoscopeReminder;
        this.horoscopeReminderLabel = horoscopeReminderLabel;
        this.horoscopeReminderTime = horoscopeReminderTime;
        this.layoutApply = layoutApply;
        this.navigateBack = navigateBack;
        this.newHoroscopeLabel = newHoroscopeLabel;
        this.newQuoteLabel = newQuoteLabel;
        this.notifications = notifications;
        this.promoCodeView = promoCodeView;
        this.quoteClickArea = quoteClickArea;
        this.quoteReminder = quoteReminder;
        this.quoteReminderLabel = quoteReminderLabel;
        this.quoteReminderTime = quoteReminderTime;
        this.tvDeleteProfileButton = tvDeleteProfileButton;
        this.tvEnableNotificationsButton = tvEnableNotificationsButton;
        this.tvProfileSection = tvProfileSection;
        this.tvSubscriptionCenterLink = tvSubscriptionCenterLink;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation and for the explicit addView below.
    // It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the missing view. For
    // instance, if groupQuote is absent, cvSubscription, fsParentContainer, fsScrollView and
    // groupHoroscope are found, the remaining nineteen lookups are skipped, and the message names
    // groupQuote.
    missingId: {
      id = R.id.cvSubscription;
      ComposeView cvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscription == null) {
        break missingId;
      }

      id = R.id.fsParentContainer;
      ConstraintLayout fsParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsParentContainer == null) {
        break missingId;
      }

      id = R.id.fsScrollView;
      ScrollView fsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fsScrollView == null) {
        break missingId;
      }

      id = R.id.groupHoroscope;
      // findChildViewById is generic, so the local's declared type decides the cast. A view of
      // another class at this id throws ClassCastException here instead of yielding null.
      Group groupHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (groupHoroscope == null) {
        break missingId;
      }

      id = R.id.groupQuote;
      Group groupQuote = ViewBindings.findChildViewById(rootView, id);
      if (groupQuote == null) {
        break missingId;
      }

      id = R.id.groupSubscription;
      Group groupSubscription = ViewBindings.findChildViewById(rootView, id);
      if (groupSubscription == null) {
        break missingId;
      }

      id = R.id.horoscopeClickArea;
      View horoscopeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeClickArea == null) {
        break missingId;
      }

      id = R.id.horoscopeReminder;
      SwitchCompat horoscopeReminder = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeReminder == null) {
        break missingId;
      }

      id = R.id.horoscopeReminderLabel;
      TextView horoscopeReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeReminderLabel == null) {
        break missingId;
      }

      id = R.id.horoscopeReminderTime;
      TextView horoscopeReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeReminderTime == null) {
        break missingId;
      }

      id = R.id.layoutApply;
      ImageView layoutApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutApply == null) {
        break missingId;
      }

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.newHoroscopeLabel;
      TextView newHoroscopeLabel = ViewBindings.findChildViewById(rootView, id);
      if (newHoroscopeLabel == null) {
        break missingId;
      }

      id = R.id.newQuoteLabel;
      TextView newQuoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (newQuoteLabel == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.promoCodeView;
      ComposeView promoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeView == null) {
        break missingId;
      }

      id = R.id.quoteClickArea;
      View quoteClickArea = ViewBindings.findChildViewById(rootView, id);
      if (quoteClickArea == null) {
        break missingId;
      }

      id = R.id.quoteReminder;
      SwitchCompat quoteReminder = ViewBindings.findChildViewById(rootView, id);
      if (quoteReminder == null) {
        break missingId;
      }

      id = R.id.quoteReminderLabel;
      TextView quoteReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (quoteReminderLabel == null) {
        break missingId;
      }

      id = R.id.quoteReminderTime;
      TextView quoteReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (quoteReminderTime == null) {
        break missingId;
      }

      id = R.id.tvDeleteProfileButton;
      TextView tvDeleteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteProfileButton == null) {
        break missingId;
      }

      id = R.id.tvEnableNotificationsButton;
      TextView tvEnableNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableNotificationsButton == null) {
        break missingId;
      }

      id = R.id.tvProfileSection;
      TextView tvProfileSection = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSection == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionCenterLink;
      TextView tvSubscriptionCenterLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionCenterLink == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Long runs share a type, such as
      // the TextViews near the end, so a swap would compile yet bind the wrong views.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, cvSubscription, fsParentContainer, fsScrollView, groupHoroscope, groupQuote, groupSubscription, horoscopeClickArea, horoscopeReminder, horoscopeReminderLabel, horoscopeReminderTime, layoutApply, navigateBack, newHoroscopeLabel, newQuoteLabel, notifications, promoCodeView, quoteClickArea, quoteReminder, quoteReminderLabel, quoteReminderTime, tvDeleteProfileButton, tvEnableNotificationsButton, tvProfileSection, tvSubscriptionCenterLink);
    }
    // getResourceName gives the package:type/entry name of the failed id. It throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
