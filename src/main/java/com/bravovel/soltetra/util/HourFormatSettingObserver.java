/*
 * Keeps text views that show times in step with the application's time formatter. onChange only
 * records the formatter the application reports now. A later applyNewFormat call re-renders the
 * given views by parsing their text with the previous formatter and printing it with the new one.
 * It then adopts the new formatter, so the same views are not converted twice.
 */
package com.bravovel.soltetra.util;

import android.database.ContentObserver;
import android.os.Handler;
import android.widget.TextView;

import com.bravovel.soltetra.SoltetraApplication;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;

public final class HourFormatSettingObserver extends ContentObserver {

    private final SoltetraApplication application;
    private DateTimeFormatter oldTimeFormatter;
    private DateTimeFormatter newTimeFormatter;

    public HourFormatSettingObserver(Handler handler, SoltetraApplication app) {
        super(handler);
        this.application = app;
        oldTimeFormatter = app.getTimeFormatter();
        newTimeFormatter = oldTimeFormatter;
    }

    public void applyNewFormat(TextView ...textViews) {
        if (!oldTimeFormatter.equals(newTimeFormatter)) {
            for (TextView tv: textViews) {
                CharSequence text = tv.getText();
                if (text != null) {
                    String value = text.toString().trim();
                    try {
                        LocalTime localTime = oldTimeFormatter.parseLocalTime(value);
                        String formattedTime = localTime.toString(newTimeFormatter);
                        tv.setText(formattedTime);
                    } catch (IllegalArgumentException e) {
                        SLog.d("SettingsContentObserver", "fail " + e);
                    }
                }
            }
            oldTimeFormatter = newTimeFormatter;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        newTimeFormatter = application.getTimeFormatter();
    }
}
