/*
 * Groups the free content delivered with an update: credits info, horoscope, quote, push info and
 * content status. UpdatesDeserializer fills it from the "freeContent" object, sets it on the
 * response and saves it through DeserializerUtil. Any part stays null when it was not set.
 */
package com.bravovel.soltetra.network.pojos;

import java.io.Serializable;

public class FreeContent implements Serializable {
    private CreditsInfo creditsInfo;
    private Horoscope horoscope;
    private Quote quote;
    private PushInfo pushInfo;
    private ContentStatus contentStatus;

    public CreditsInfo getCreditsInfo() {
        return creditsInfo;
    }

    public Horoscope getHoroscope() {
        return horoscope;
    }

    public Quote getQuote() {
        return quote;
    }

    public void setCreditsInfo(CreditsInfo creditsInfo) {
        this.creditsInfo = creditsInfo;
    }

    public void setHoroscope(Horoscope horoscope) {
        this.horoscope = horoscope;
    }

    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    public PushInfo getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(PushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    public ContentStatus getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(ContentStatus contentStatus) {
        this.contentStatus = contentStatus;
    }
}
