package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds fixed references to the settings screen: reminder switches and times, notification and
 * profile actions, subscription and promo Compose hosts. All fields are final and non-null.
 */
public final class FragmentSettingsBinding {
    @NonNull
    public final ComposeView cvSubscription;

    @NonNull
    public final ConstraintLayout fsParentContainer;

    @NonNull
    public final ScrollView fsScrollView;

    /**
     * ConstraintLayout Groups drive the visibility of every view they reference. A visibility set
     * directly on a member is overridden when the group's own visibility is applied, so toggle the
     * group instead.
     */
    @NonNull
    public final Group groupHoroscope;

    @NonNull
    public final Group groupQuote;

    @NonNull
    public final Group groupSubscription;

    /**
     * A plain View used as a click target over the horoscope row. It is typed only as View.
     */
    @NonNull
    public final View horoscopeClickArea;

    /**
     * AppCompat SwitchCompat. Changing its type requires changing the androidx import and every
     * caller relying on it.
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

    /**
     * cvSubscription and promoCodeView are both ComposeViews. Their Compose content is not set in
     * this class.
     */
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

    /**
     * Three Groups, two ComposeViews and long runs of TextViews sit next to each other here. A
     * swapped pair of the same type compiles silently, so keep the argument order aligned with the
     * assignments.
     */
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
}
