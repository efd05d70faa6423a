/*
 * Shows a dialog where the user switches two push reminders, quote and horoscope, on or off and
 * picks a time of day for each. A PushInfo loaded from SharedPreferencesUtil is edited in memory
 * by the switch listeners and time-picker callbacks. It is written back, and a PushStatus is sent
 * through the service helper, only when the apply layout is clicked. A HourFormatSettingObserver
 * is registered in onCreateView, given both time views in onResume and unregistered in
 * onDestroyView, so those three calls must stay paired.
 */
package com.bravovel.soltetra.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SettingsDataBinding;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.fragment.dialog.TimePickerFragment;
import com.bravovel.soltetra.network.pojos.PushInfo;
import com.bravovel.soltetra.network.pojos.request.PushStatus;
import com.bravovel.soltetra.util.HourFormatSettingObserver;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class SettingsDialogFragment extends BaseCenterDialogFragment {

    private SettingsDataBinding binding;
    /**
     * Working copy of the push settings that the switches and pickers change. It is saved to
     * preferences only in the apply handler; the back view just dismisses.
     */
    private PushInfo currentPushInfo;

    /**
     * A new observer is created on each onCreateView and must be unregistered in onDestroyView, or
     * a stale observer stays attached to the content resolver.
     */
    private HourFormatSettingObserver hourFormatObserver;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both eligibility flags are read once per view creation. Each one decides whether its
        // group is visible and whether its switch can be toggled.
        boolean isHoroscopeEligible = SharedPreferencesUtil.getDailyHoroscopeEligible();
        boolean isQuoteEligible = SharedPreferencesUtil.getLoveQuotesEligible();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        Typeface robotoLight = ResourcesCompat.getFont(getContext(), R.font.roboto_light);
        binding.tvNotifications.setTypeface(robotoLight);

        currentPushInfo = SharedPreferencesUtil.getPushInfo();

        binding.vNavigateBack.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        // wantedPush and pushEnable are always sent as true. Only the per-type flags follow the
        // switches, and the times come from currentPushInfo as last set by the pickers.
        binding.layoutApply.setOnClickListener(v -> {
            SharedPreferencesUtil.setPushInfo(currentPushInfo);

            PushStatus pushStatus = new PushStatus();
            pushStatus.setWantedPush(true);
            pushStatus.setPushEnable(true);
            pushStatus.setWantToReceiveHoroscopePush(binding.scHoroscopeReminder.isChecked());
            pushStatus.setWantToReceiveQuotePush(binding.scQuoteReminder.isChecked());
            pushStatus.setHoroscopePreferredRemindTime(currentPushInfo.getHoroscopePreferredRemindTime());
            pushStatus.setQuotePreferredRemindTime(currentPushInfo.getQuotePreferredRemindTime());

            SoltetraApplication.getInstance().getServiceHelper().updatePushStatus(pushStatus);
            dismissAllowingStateLoss();
        });

        // With no stored quote time, the text view keeps whatever text the layout gives it.
        if (currentPushInfo.getQuotePreferredRemindLocalTime() != null) {
            String value = currentPushInfo.getQuotePreferredRemindLocalTime().toString(SoltetraApplication.getInstance().getTimeFormatter());
            binding.tvQuoteReminderTime.setText(value);
        }

        // The flag is stored as a string. Only an exact "true" counts as on, so null or any other
        // value shows the reminder as off.
        boolean quoteReminder = "true".equals(currentPushInfo.getWantToReceiveQuotePush());

        // On means a design_color time and a black label. Off greys both with gray_128, the same
        // colours the switch listener applies later.
        binding.tvQuoteReminderTime.setTextColor(ContextCompat.getColor(getContext(), quoteReminder ? R.color.design_color : R.color.gray_128));
        binding.tvQuoteReminderLabel.setTextColor(ContextCompat.getColor(getContext(), quoteReminder ? R.color.black : R.color.gray_128));

        View.OnClickListener quoteClick = v -> {
            // The picker opens only while the switch is checked, so tapping a greyed row does
            // nothing.
            if (binding.scQuoteReminder.isChecked()) {
                TimePickerFragment.show(getFragmentManager(), value -> {
                    currentPushInfo.setQuotePreferredRemindTime(value);
                    String v1 = value.toString(SoltetraApplication.getInstance().getTimeFormatter());
                    binding.tvQuoteReminderTime.setText(v1);
                }, currentPushInfo.getQuotePreferredRemindLocalTime() != null ? new LocalDate().toLocalDateTime(currentPushInfo.getQuotePreferredRemindLocalTime()) : new LocalDateTime());
            }
        };

        binding.tvQuoteReminderTime.setOnClickListener(quoteClick);
        binding.tvQuoteReminderLabel.setOnClickListener(quoteClick);

        binding.scQuoteReminder.setEnabled(isQuoteEligible);
        // setChecked runs before the listener is attached, so setting the initial state does not
        // rewrite currentPushInfo.
        binding.scQuoteReminder.setChecked(quoteReminder);

        binding.scQuoteReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.tvQuoteReminderLabel.setTextColor(ContextCompat.getColor(buttonView.getContext(), isChecked ? R.color.black : R.color.gray_128));
            binding.tvQuoteReminderTime.setTextColor(ContextCompat.getColor(buttonView.getContext(), isChecked ? R.color.design_color : R.color.gray_128));
            // Writes the same "true"/"false" strings that the check above reads, keeping
            // currentPushInfo and the switch in sync.
            currentPushInfo.setWantToReceiveQuotePush(binding.scQuoteReminder.isChecked() ? "true" : "false");
        });

        if (currentPushInfo.getHoroscopePreferredRemindLocalTime() != null) {
            String value = currentPushInfo.getHoroscopePreferredRemindLocalTime().toString(SoltetraApplication.getInstance().getTimeFormatter());
            binding.tvHoroscopeReminderTime.setText(value);
        }

        boolean horoscopeReminder = "true".equals(currentPushInfo.getWantToReceiveHoroscopePush());
        binding.tvHoroscopeReminderTime.setTextColor(ContextCompat.getColor(getContext(), horoscopeReminder ? R.color.design_color : R.color.gray_128));
        binding.tvHoroscopeReminderLabel.setTextColor(ContextCompat.getColor(getContext(), horoscopeReminder ? R.color.black : R.color.gray_128));

        // Same flow as the quote listener, but it reads and writes the horoscope time and label.
        View.OnClickListener horscopeClick = v -> {
            if (binding.scHoroscopeReminder.isChecked()) {
                TimePickerFragment.show(getFragmentManager(), value -> {
                    currentPushInfo.setHoroscopePreferredRemindTime(value);
                    String v1 = value.toString(SoltetraApplication.getInstance().getTimeFormatter());
                    binding.tvHoroscopeReminderTime.setText(v1);
                }, currentPushInfo.getHoroscopePreferredRemindLocalTime() != null ? new LocalDate().toLocalDateTime(currentPushInfo.getHoroscopePreferredRemindLocalTime()) : new LocalDateTime());
            }
        };

        binding.tvHoroscopeReminderLabel.setOnClickListener(horscopeClick);
        binding.tvHoroscopeReminderTime.setOnClickListener(horscopeClick);

        binding.scHoroscopeReminder.setEnabled(isHoroscopeEligible);
        binding.scHoroscopeReminder.setChecked(horoscopeReminder);

        // Mirrors the quote switch listener for the horoscope colours and flag.
        binding.scHoroscopeReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.tvHoroscopeReminderLabel.setTextColor(ContextCompat.getColor(buttonView.getContext(), isChecked ? R.color.black : R.color.gray_128));
            binding.tvHoroscopeReminderTime.setTextColor(ContextCompat.getColor(buttonView.getContext(), isChecked ? R.color.design_color : R.color.gray_128));
            currentPushInfo.setWantToReceiveHoroscopePush(binding.scHoroscopeReminder.isChecked() ? "true" : "false");
        });

        // Ineligible reminder groups are removed entirely, not just disabled.
        binding.groupHoroscope.setVisibility(isHoroscopeEligible ? View.VISIBLE : View.GONE);
        binding.groupQuote.setVisibility(isQuoteEligible ? View.VISIBLE : View.GONE);



        // This watches system settings so the time labels follow a 12/24-hour change. It is
        // registered here while the activity is not finishing and unregistered in onDestroyView.
        hourFormatObserver = new HourFormatSettingObserver(new Handler(), getApp());
        Activity activity = getActivity();
        // Registration is skipped when the activity is absent or finishing. The observer is then
        // still created, and unregistering it later goes through the same content resolver.
        if (activity != null && !activity.isFinishing()) {
            activity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, hourFormatObserver);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both time labels on every resume, so a 12/24-hour change made while the dialog
        // was paused shows up on return.
        hourFormatObserver.applyNewFormat(binding.tvQuoteReminderTime, binding.tvHoroscopeReminderTime);
    }

    @Override
    public void onDestroyView() {
        // The observer is unregistered before super.onDestroyView, while the activity and its
        // content resolver are still reachable.
        Activity activity = getActivity();
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(hourFormatObserver);
        }

        super.onDestroyView();
    }
}
