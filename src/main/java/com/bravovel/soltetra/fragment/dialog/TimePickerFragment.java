/*
 * Shows a time picker dialog that starts at a given LocalTime, or at midnight when none is given,
 * and returns the chosen hour and minute as a LocalTime. show builds the fragment with its
 * callback. The starting time survives recreation: onSaveInstanceState writes it and
 * onCreateDialog reads it back. onTimeSet reports the pick, but only if a callback is set.
 */
package com.bravovel.soltetra.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.fragment.interfaces.PickTimeCallback;
import com.bravovel.soltetra.util.SLog;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

@SuppressLint("ValidFragment")
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Not kept in the saved state, so after the system recreates the fragment it stays null until
     * setPickTimeCallback is called.
     */
    private PickTimeCallback pickTimeCallback;
    private LocalTime currTime;

    public TimePickerFragment() {

    }

    public TimePickerFragment(PickTimeCallback pickTimeCallback, LocalTime currTimeVar) {
        this.pickTimeCallback = pickTimeCallback;
        this.currTime = currTimeVar;
    }

    public static void show(FragmentManager fm, PickTimeCallback pickTimeCallback, LocalDateTime currTime) {
        // Keeps only the time of day and discards the date part.
        show(fm, pickTimeCallback, currTime.toLocalTime());
    }

    public static void show(FragmentManager fm, PickTimeCallback pickTimeCallback, LocalTime currTime) {
        TimePickerFragment tf = new TimePickerFragment(pickTimeCallback, currTime);
        tf.show(fm, "timePicker");
    }

    public void setPickTimeCallback(PickTimeCallback pickTimeCallback) {
        this.pickTimeCallback = pickTimeCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SLog.i("TPicker", "onCreateDialog");
        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes.
            this.currTime = (LocalTime) savedInstanceState.getSerializable("currTime");
            SLog.i("TPicker", "onCreateDialog get Time: " + currTime);
        }
        int hours;
        int minutes;
        if (currTime == null) {
            hours = 0;
            minutes = 0;
        } else {
            hours = currTime.getHourOfDay();
            minutes = currTime.getMinuteOfHour();
        }
        // The 12- or 24-hour display follows the device setting, not the stored time.
        return new TimePickerDialog(getActivity(), R.style.PickerDialogTheme, this, hours, minutes
                , DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SLog.i("TPicker", "onSaveInstanceState: " + currTime);
        outState.putSerializable("currTime", currTime);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
        if (pickTimeCallback != null) {
            // Seconds and millis are zero, so picking 14:05 gives 14:05:00.000.
            LocalTime timeVar = new LocalTime(hours, minutes);
            pickTimeCallback.onPickTime(timeVar);
        }
    }
}
