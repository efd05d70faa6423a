/*
 * Binds the fragment_settings_quotes layout: nine children under a ConstraintLayout root, all
 * under ids that FragmentSettingsBinding also binds. Because R.id constants are shared across the
 * module's layouts, both classes use the same integer ids, but each bind searches only the tree it
 * is given. inflate creates the layout and calls bind, which checks the nine ids in order and
 * throws naming the first absent one.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class FragmentSettingsQuotesBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

    @NonNull
    public final ImageView layoutApply;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final TextView newQuoteLabel;

    @NonNull
    public final TextView notifications;

    /**
     * Plain View, so only View members such as setOnClickListener are usable without a cast.
     */
    @NonNull
    public final View quoteClickArea;

    /**
     * AppCompat switch; its state is read with isChecked and observed via
     * setOnCheckedChangeListener.
     */
    @NonNull
    public final SwitchCompat quoteReminder;

    @NonNull
    public final TextView quoteReminderLabel;

    @NonNull
    public final TextView quoteReminderTime;

    @NonNull
    public final TextView tvEnableNotificationsButton;

    /**
     * Only assigns the arguments; bind is the path that ensures each one was found.
     */
    public FragmentSettingsQuotesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView layoutApply, @NonNull ImageView navigateBack,
            @NonNull TextView newQuoteLabel, @NonNull TextView notifications,
            @NonNull View quoteClickArea, @NonNull SwitchCompat quoteReminder,
            @NonNull TextView quoteReminderLabel, @NonNull TextView quoteReminderTime,
            @NonNull TextView tvEnableNotificationsButton) {
    this.rootView = rootView;
        this.layoutApply = layoutApply;
        this.navigateBack = navigateBack;
        this.newQuoteLabel = newQuoteLabel;
        this.notifications = notifications;
        this.quoteClickArea = quoteClickArea;
        this.quoteReminder = quoteReminder;
        this.quoteReminderLabel = quoteReminderLabel;
        this.quoteReminderTime = quoteReminderTime;
        this.tvEnableNotificationsButton = tvEnableNotificationsButton;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_quotes, parent, false);
    // A non-null parent is required when attachToParent is true. Inflating against parent supplies
    // layout params, and addView performs the attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsQuotesBinding bind(@NonNull View rootView) {
    int id;
    // If quoteReminder is absent, the five views before it are found, quoteReminderLabel,
    // quoteReminderTime and tvEnableNotificationsButton are never searched, and the error names
    // quoteReminder.
    missingId: {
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

      id = R.id.tvEnableNotificationsButton;
      TextView tvEnableNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableNotificationsButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the arguments follow the constructor order.
      return new FragmentSettingsQuotesBinding((ConstraintLayout) rootView, layoutApply, navigateBack, newQuoteLabel, notifications, quoteClickArea, quoteReminder, quoteReminderLabel, quoteReminderTime, tvEnableNotificationsButton);
    }
    // Turns the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
