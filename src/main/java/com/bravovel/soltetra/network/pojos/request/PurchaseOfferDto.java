/*
 * Outgoing message, prefix PurchasedOffer, describing one purchase. It holds the amount with
 * currency, device, payment date and timestamp, a numeric product id, the store product id, the
 * original transaction id, the receipt and a product count. The receipt is accepted as a
 * JSONObject but stored as text, so getPurchaseReceipt returns a String. Fields are filled one
 * setter at a time; any left unset stay null or 0.
 */
package com.bravovel.soltetra.network.pojos.request;

import com.bravovel.soltetra.network.pojos.SoltetraSerializable;

import java.io.Serializable;

import org.json.JSONObject;

public class PurchaseOfferDto implements SoltetraSerializable, Serializable {
    private String amountwithcurrency;
    private String deviceID;
    private String paymentDate;
    /**
     * A primitive long, so an unset id reads as 0, the same as productsCount.
     */
    private long productId;
    private String purchaseReceipt;
    private String timestamp;
    private String storeProductId;
    private String originalTransactionId;
    private int productsCount;

    public void setAmountwithcurrency(String amountwithcurrency) {
        this.amountwithcurrency = amountwithcurrency;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getPurchaseReceipt() {
        return purchaseReceipt;
    }

    /**
     * Stores a snapshot of the JSON text, so later changes to the passed object are not seen. A
     * null argument throws NullPointerException.
     */
    public void setPurchaseReceipt(final JSONObject purchaseReceipt) {
        this.purchaseReceipt = purchaseReceipt.toString();
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public void setProductsCount(final int productCount) {
        this.productsCount = productCount;
    }

    @Override
    public String toString() {
        // Includes the full receipt text, so the output can be long.
        return "PurchaseOfferDto{" +
                "amountwithcurrency='" + amountwithcurrency + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", productId=" + productId +
                ", purchaseReceipt='" + purchaseReceipt + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", storeProductId='" + storeProductId + '\'' +
                ", originalTransactionId='" + originalTransactionId + '\'' +
                ", productsCount=" + productsCount +
                '}';
    }

    @Override
    public String getPrefixName() {
        return "PurchasedOffer";
    }
}
