/*
 * Shows a date picker dialog that starts at a given LocalDate, or at 1 January 1990 when none is
 * given, and allows only dates up to yesterday. The static show method creates the fragment with
 * its callback and starting date. onCreateDialog builds the dialog, onSaveInstanceState keeps the
 * starting date across recreation, and onDateSet turns the chosen values back into a LocalDate for
 * the callback.
 */
package com.bravovel.soltetra.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.fragment.interfaces.PickDateCallback;
import com.bravovel.soltetra.util.SLog;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	/**
	 * Set only by the private constructor or by setPickDateCallback. A fragment that the system
	 * recreates through the no-argument constructor has no callback until setPickDateCallback is
	 * called, and until then picks are dropped.
	 */
	private PickDateCallback pickDateCallback;
	private LocalDate currDate;

	public DatePickerFragment() {

	}

	private DatePickerFragment(PickDateCallback pickTimeCallback, LocalDate currDate) {
		this.pickDateCallback = pickTimeCallback;
		this.currDate = currDate;
	}

	public static void show(FragmentManager fm, PickDateCallback pickTimeCallback, LocalDate date) {
		DatePickerFragment df = new DatePickerFragment(pickTimeCallback, date);
		df.show(fm, "datePicker");
	}

	public void setPickDateCallback(PickDateCallback pickDateCallback) {
		this.pickDateCallback = pickDateCallback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		SLog.i("DPicker", "onCreateDialog");
		if (savedInstanceState != null) {
			// Restores the starting date from the same key that onSaveInstanceState writes.
			this.currDate = (LocalDate) savedInstanceState.getSerializable("currDate");
			SLog.i("DPicker", "onCreateDialog get Date: " + currDate);
		}

		int year;
		int month;
		int day;
		if (currDate == null) {
			year = 1990;
			month = 0;
			day = 1;
		} else {
			year = currDate.getYear();
			// Joda months run from 1 to 12, while DatePickerDialog counts from 0, so March (3)
			// becomes 2.
			month = currDate.getMonthOfYear() - 1;
			day = currDate.getDayOfMonth();
		}
		// The latest selectable date is yesterday
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DATE, -1);
		Date yesterday = c.getTime();

		DatePickerDialog datePickerDialog =
				new DatePickerDialog(getActivity(), R.style.PickerDialogTheme, this, year, month, day);
		DatePicker datePicker = datePickerDialog.getDatePicker();
		// setMaxDate takes epoch milliseconds, so the limit keeps the current time of day, one day
		// back.
		datePicker.setMaxDate(yesterday.getTime());
		return datePickerDialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SLog.i("DPicker", "onSaveInstanceState: " + currDate);
		outState.putSerializable("currDate", currDate);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		if (pickDateCallback != null) {
			// Adds 1 back to the 0-based month, so a picked month of 2 gives a LocalDate in March.
			LocalDate dateVar = new LocalDate(year, monthOfYear + 1, dayOfMonth);
			pickDateCallback.onPickDate(dateVar);
		}
	}
}
