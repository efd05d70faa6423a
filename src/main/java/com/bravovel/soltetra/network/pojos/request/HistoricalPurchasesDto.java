/*
 * Outgoing message, prefix HistoricalPurchases, carrying a device id and past purchase receipts as
 * strings. The constructor turns each JSONObject receipt into its JSON text in list order. A null
 * receipts list throws NullPointerException at size().
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HistoricalPurchasesDto implements Serializable, SoltetraSerializable {
    private String deviceID;
    private List<String> receipts;

    public HistoricalPurchasesDto(String deviceID, List<JSONObject> receipts) {
        this.deviceID = deviceID;
        // Presized to the receipt count, since exactly one string is added per receipt.
        final List<String> serailizableReceipts = new ArrayList<>(receipts.size());
        for (JSONObject r : receipts) {
            serailizableReceipts.add(r.toString());
        }
        this.receipts = serailizableReceipts;
    }

    @Override
    public String getPrefixName() {
        return "HistoricalPurchases";
    }
}
