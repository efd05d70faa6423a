/*
 * Outgoing message, prefix PushStatus, reporting a device's push settings. It holds a general
 * enable flag, opt-ins for horoscope and quote pushes, a separate wantedPush flag, and a preferred
 * reminder time for each kind. There are only setters; flags left unset are false and times are
 * null.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

public class PushStatus implements SoltetraSerializable, Serializable
{
    /**
     * Kept as plain strings, and nothing here checks their format.
     */
    private String horoscopePreferredRemindTime;
    private String quotePreferredRemindTime;
    private boolean pushEnable;
    private boolean wantToReceiveHoroscopePush;
    private boolean wantToReceiveQuotePush;
    private boolean wantedPush;

    public void setHoroscopePreferredRemindTime(String horoscopePreferredRemindTime)
    {
        this.horoscopePreferredRemindTime = horoscopePreferredRemindTime;
    }

    public void setQuotePreferredRemindTime(String quotePreferredRemindTime)
    {
        this.quotePreferredRemindTime = quotePreferredRemindTime;
    }

    public void setPushEnable(boolean pushEnable)
    {
        this.pushEnable = pushEnable;
    }

    public void setWantToReceiveHoroscopePush(boolean wantToReceiveHoroscopePush)
    {
        this.wantToReceiveHoroscopePush = wantToReceiveHoroscopePush;
    }

    public void setWantToReceiveQuotePush(boolean wantToReceiveQuotePush)
    {
        this.wantToReceiveQuotePush = wantToReceiveQuotePush;
    }

    public void setWantedPush(boolean wantedPush)
    {
        this.wantedPush = wantedPush;
    }

    @Override
    public String getPrefixName()
    {
        return "PushStatus";
    }
}
