/*
 * Carries the user's push-notification preferences: two opt-in flags kept as strings and two
 * reminder times. Times are stored as HH:mm text. Each time has a String getter and setter plus
 * LocalTime variants that convert through the shared formatter, so both forms read and write the
 * same field.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PushInfo implements Serializable {
    /**
     * Joda formatters are immutable and thread-safe, so one static instance serves every
     * conversion; the 24-hour pattern saves 7:05 PM as "19:05".
     */
    private static final DateTimeFormatter SAVE_TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm");

    private String horoscopePreferredRemindTime;
    private String quotePreferredRemindTime;

    private String wantToReceiveHoroscopePush;
    private String wantToReceiveQuotePush;

    public PushInfo() {
    }

    public String getHoroscopePreferredRemindTime() {
        return horoscopePreferredRemindTime;
    }

    public LocalTime getHoroscopePreferredRemindLocalTime() {
        // Text stored through the String setter is not checked, so a value not in HH:mm form makes
        // LocalTime.parse throw IllegalArgumentException here.
        return horoscopePreferredRemindTime == null ? null : LocalTime.parse(horoscopePreferredRemindTime, SAVE_TIME_FORMATTER);
    }

    public void setHoroscopePreferredRemindTime(String horoscopePreferredRemindTime) {
        this.horoscopePreferredRemindTime = horoscopePreferredRemindTime;
    }

    public void setHoroscopePreferredRemindTime(LocalTime horoscopePreferredRemindTime) {
        // Seconds and milliseconds are dropped: 08:30:45 is saved as "08:30", so reading it back
        // gives 08:30:00.
        this.horoscopePreferredRemindTime = horoscopePreferredRemindTime == null ? null : horoscopePreferredRemindTime.toString(SAVE_TIME_FORMATTER);
    }

    public String getQuotePreferredRemindTime() {
        return quotePreferredRemindTime;
    }

    public LocalTime getQuotePreferredRemindLocalTime() {
        return quotePreferredRemindTime == null ? null : LocalTime.parse(quotePreferredRemindTime, SAVE_TIME_FORMATTER);
    }

    public void setQuotePreferredRemindTime(String quotePreferredRemindTime) {
        this.quotePreferredRemindTime = quotePreferredRemindTime;
    }

    /**
     * Same conversion as the horoscope setter; passing null clears the stored time.
     */
    public void setQuotePreferredRemindTime(LocalTime quotePreferredRemindTime) {
        this.quotePreferredRemindTime = quotePreferredRemindTime == null ? null : quotePreferredRemindTime.toString(SAVE_TIME_FORMATTER);
    }

    public String getWantToReceiveHoroscopePush() {
        return wantToReceiveHoroscopePush;
    }

    public void setWantToReceiveHoroscopePush(String wantToReceiveHoroscopePush) {
        this.wantToReceiveHoroscopePush = wantToReceiveHoroscopePush;
    }

    public String getWantToReceiveQuotePush() {
        return wantToReceiveQuotePush;
    }

    public void setWantToReceiveQuotePush(String wantToReceiveQuotePush) {
        this.wantToReceiveQuotePush = wantToReceiveQuotePush;
    }
}
