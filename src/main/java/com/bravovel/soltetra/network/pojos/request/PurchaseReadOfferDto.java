/*
 * Outgoing message, prefix ReadPurchasedOffer, carrying a device id, a set of offer ids and a
 * timestamp, each filled by its own setter.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;
import java.util.Set;

public class PurchaseReadOfferDto implements SoltetraSerializable, Serializable
{
    private String deviceID;

    /**
     * A Set, so the same id cannot appear twice. The setter stores the given set reference.
     */
    private Set<Integer> offerId;

    private String timestamp;

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public void setOfferId(final Set<Integer> offerId) {
        this.offerId = offerId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getPrefixName() {
        return "ReadPurchasedOffer";
    }
}
