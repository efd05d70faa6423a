// Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not serve:
// only the members the project calls, written from its callers. Every purchase ends unpaid; see BillingClient.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One product of the stand-in's data file (see BillingClient). */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final String name;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(JSONObject json) throws JSONException {
        productId = json.getString("productId");
        productType = json.getString("type");
        name = json.optString("name", productId);
        // Without a title the name is used as is, while titles from Play add the app's name in
        // parentheses.
        title = json.optString("title", name);
        description = json.optString("description", "");
        JSONObject price = json.optJSONObject("price");
        oneTimePurchaseOfferDetails = price == null ? null : new OneTimePurchaseOfferDetails(price);
        JSONArray offers = json.optJSONArray("offers");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new SubscriptionOfferDetails(productId, offers.getJSONObject(i)));
            }
            subscriptionOfferDetails = Collections.unmodifiableList(list);
        }
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public String getTitle() { return title; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return oneTimePurchaseOfferDetails; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return subscriptionOfferDetails; }

    /**
     * No equals or hashCode is defined, so each file read gives objects unequal to earlier ones,
     * while the real class compares its JSON.
     */
    @Override
    public String toString() { return "ProductDetails{productId='" + productId + "', type='" + productType + "'}"; }

    public static final class RecurrenceMode {
        public static final int INFINITE_RECURRING = 1;
        public static final int FINITE_RECURRING = 2;
        public static final int NON_RECURRING = 3;

        private RecurrenceMode() {}
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(JSONObject json) throws JSONException {
            formattedPrice = json.getString("formattedPrice");
            priceAmountMicros = json.getLong("priceAmountMicros");
            priceCurrencyCode = json.getString("priceCurrencyCode");
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return priceCurrencyCode; }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final List<String> offerTags;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, JSONObject json) throws JSONException {
            basePlanId = json.getString("basePlanId");
            offerId = json.isNull("offerId") ? null : json.optString("offerId", null);
            // The token names the product, base plan and offer, so a launched flow can be traced back.
            offerToken = productId + ":" + basePlanId + ":" + (offerId == null ? "" : offerId);
            List<String> tags = new ArrayList<>();
            JSONArray tagArray = json.optJSONArray("offerTags");
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); i++) tags.add(tagArray.getString(i));
            }
            offerTags = Collections.unmodifiableList(tags);
            List<PricingPhase> phases = new ArrayList<>();
            JSONArray phaseArray = json.getJSONArray("pricingPhases");
            for (int i = 0; i < phaseArray.length(); i++) phases.add(new PricingPhase(phaseArray.getJSONObject(i)));
            pricingPhases = new PricingPhases(Collections.unmodifiableList(phases));
        }

        public String getBasePlanId() { return basePlanId; }

        public String getOfferId() { return offerId; }

        /**
         * Unlike Play's opaque offer tokens, this one is built from the ids and can be read back,
         * so two offers with the same base plan and offer id share a token.
         */
        public String getOfferToken() { return offerToken; }

        public List<String> getOfferTags() { return offerTags; }

        public PricingPhases getPricingPhases() { return pricingPhases; }

        @Override
        public String toString() { return "SubscriptionOfferDetails{basePlanId='" + basePlanId + "', offerId='" + offerId + "', tags=" + offerTags + "}"; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) { this.pricingPhaseList = pricingPhaseList; }

        public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int billingCycleCount;
        private final int recurrenceMode;

        PricingPhase(JSONObject json) throws JSONException {
            formattedPrice = json.getString("formattedPrice");
            priceAmountMicros = json.getLong("priceAmountMicros");
            priceCurrencyCode = json.getString("priceCurrencyCode");
            billingPeriod = json.getString("billingPeriod");
            billingCycleCount = json.optInt("billingCycleCount", 0);
            recurrenceMode = json.getInt("recurrenceMode");
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return priceCurrencyCode; }

        public String getBillingPeriod() { return billingPeriod; }

        public int getBillingCycleCount() { return billingCycleCount; }

        public int getRecurrenceMode() { return recurrenceMode; }
    }
}
