/*
 * Holds the horoscope and quote status strings for free content; FreeContent carries one, and
 * Serializable lets it travel with that object.
 */
package com.bravovel.soltetra.network.pojos;

public class ContentStatus implements java.io.Serializable {
    String horoscopeStatus;
    String quoteStatus;

    public String getHoroscopeStatus() {
        return horoscopeStatus;
    }

    public void setHoroscopeStatus(String horoscopeStatus) {
        this.horoscopeStatus = horoscopeStatus;
    }

    public String getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(String quoteStatus) {
        this.quoteStatus = quoteStatus;
    }


}
