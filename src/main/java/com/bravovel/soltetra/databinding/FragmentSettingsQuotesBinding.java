package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds fixed references to the quote reminder settings screen: apply and back images, the
 * reminder switch, its labels and time, and the enable-notifications action.
 */
public final class FragmentSettingsQuotesBinding {
    @NonNull
    public final ImageView layoutApply;

    @NonNull
    public final ImageView navigateBack;

    @NonNull
    public final TextView newQuoteLabel;

    @NonNull
    public final TextView notifications;

    /**
     * A plain View used as the click target for the quote row. It is typed only as View.
     */
    @NonNull
    public final View quoteClickArea;

    @NonNull
    public final SwitchCompat quoteReminder;

    @NonNull
    public final TextView quoteReminderLabel;

    @NonNull
    public final TextView quoteReminderTime;

    @NonNull
    public final TextView tvEnableNotificationsButton;

    /**
     * Four adjacent TextViews (newQuoteLabel, notifications, quoteReminderLabel,
     * quoteReminderTime) can be swapped without a compile error. Keep the argument order matching
     * the fields.
     */
    public FragmentSettingsQuotesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView layoutApply, @NonNull ImageView navigateBack,
            @NonNull TextView newQuoteLabel, @NonNull TextView notifications,
            @NonNull View quoteClickArea, @NonNull SwitchCompat quoteReminder,
            @NonNull TextView quoteReminderLabel, @NonNull TextView quoteReminderTime,
            @NonNull TextView tvEnableNotificationsButton) {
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
}
