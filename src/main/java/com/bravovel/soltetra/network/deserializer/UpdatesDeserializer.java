/*
 * Turns the server's updates response into an UpdatesResponce and, while parsing, pushes parts of
 * it into app-wide state. deserialize unwraps the "yod.Updates" object. From it, it reads the
 * customer profile, messages, one-off message, astrologer profiles, free-questions message, free
 * content, per-question product and store subscriptions, in that order. Several steps write
 * through SoltetraApplication, SharedPreferencesUtil or DeserializerUtil save calls, so parsing
 * one response also updates the stored user id, astrologer lists, credit label, saved free content
 * and saved subscriptions. Three optional sections sit in try blocks so a failure there does not
 * stop the rest. An exception from the subscription parsing propagates out.
 */
package com.bravovel.soltetra.network.deserializer;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.billing.util.BillingHelper;
import com.bravovel.soltetra.dto.AstrologDto;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.network.pojos.FreeContent;
import com.bravovel.soltetra.network.pojos.FreeQuestionsMessage;
import com.bravovel.soltetra.network.pojos.Subscription;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;
import com.bravovel.soltetra.network.pojos.request.CustomerProfileDto;
import com.bravovel.soltetra.network.util.GsonUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Gson calls deserialize for each UpdatesResponce it parses when this adapter is registered for
 * that type.
 */
public class UpdatesDeserializer implements JsonDeserializer<UpdatesResponce> {
    @Override
    public UpdatesResponce deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SLog.d("ONEOFF", "Deserializer for RestoreProfileResponse");
        JsonObject jsonObject = json.getAsJsonObject();
        SLog.d("Api", "jsonObject " + jsonObject.toString());
        // Everything below reads from this inner object, so the response must carry a
        // "yod.Updates" object; GsonWrapper builds request names with the same "yod." prefix.
        JsonObject innerJsonObject = jsonObject.getAsJsonObject("yod.Updates");
        SLog.d("Api", "innerJsonObject " + innerJsonObject.toString());
        UpdatesResponce updatesResponce = new UpdatesResponce();
        updatesResponce.setTimestamp(GsonUtil.optString(innerJsonObject, "lastTimestamp"));

        // Besides building the DTO, this saves the user id through SoltetraApplication, so that
        // write happens before any other state is touched.
        CustomerProfileDto customerProfileDto = getProfileFromJson(innerJsonObject);
        ArrayList<MessageDto> messages = DeserializerUtil.getMessagesFromJson(innerJsonObject);
        MessageDto oneOffMessage = DeserializerUtil.getOneOffMessage(innerJsonObject);
        // Exceptions here are swallowed. Because setAstrologsList is the last statement, the app's
        // astrologer lists change only when both tag extractions succeed. "astrologerProfile"
        // entries and "user" entries go in as two separate lists.
        try {
            JsonObject profilesObject = innerJsonObject.getAsJsonObject("profiles");
            ArrayList<AstrologDto> astrologDtos = RestoreAccountDeserializer.getProfilesFromJsonByTag(profilesObject, "astrologerProfile");
            ArrayList<AstrologDto> pandemicPaidAstrologDtos = RestoreAccountDeserializer.getProfilesFromJsonByTag(profilesObject, "user");
            SoltetraApplication.getInstance().setAstrologsList(astrologDtos, pandemicPaidAstrologDtos);
        } catch (Exception e) {
        }
        // If "freeQuestionsMessage" is absent or cannot be converted, the setter is skipped and
        // parsing continues.
        try {
            JsonObject freeQuestionsMessage = innerJsonObject.getAsJsonObject("freeQuestionsMessage");
            FreeQuestionsMessage freeQuestionsMessageObject = DeserializerUtil.getFreeQuestionsMessageFromJson(freeQuestionsMessage);
            updatesResponce.setFreeQuestionsMessage(freeQuestionsMessageObject);
        } catch (Exception e) {
        }
        try {
            // A missing or non-object "freeContent" skips the block without logging; only
            // exceptions from conversion, saving or the label refresh are logged. The content is
            // set on the response, saved, and then the credit label is refreshed, in that order.
            if (innerJsonObject.get("freeContent") != null && innerJsonObject.get("freeContent").isJsonObject()) {
                FreeContent free_content = DeserializerUtil.getFreeContentFromJson(innerJsonObject.getAsJsonObject("freeContent"));
                updatesResponce.setFreeContent(free_content);
                DeserializerUtil.saveFreeContent(free_content);
                SoltetraApplication.getInstance().updateCreditLabel();
            }
        } catch (Exception e) {
            SLog.e("UD", e.toString());
        }

        if (oneOffMessage != null) {
            SLog.d("ONEOFF", "DESERIALIZE ONE OFF EXIST");
        } else {
            SLog.d("ONEOFF", "DESERIALIZE ONE OFF NOT EXIST");
        }

        if (customerProfileDto != null) {
            SLog.d("ONEOFF", "DESERIALIZE PROFILE EXIST");
        } else {
            SLog.d("ONEOFF", "DESERIALIZE PROFILE NOT EXIST");
        }

        updatesResponce.setServerOneOffMessage(oneOffMessage);
        updatesResponce.setMessages(messages);
        updatesResponce.setCustomerProfilerDto(customerProfileDto);

        // The product on the response is left untouched when DeserializerUtil finds none.
        parsePerQuestionProduct(innerJsonObject, updatesResponce);

        // This is always a list, possibly empty, and saveSubscriptions is called even when it is
        // empty.
        List<Subscription> subscriptions = getGoogleSubscriptions(innerJsonObject);
        updatesResponce.setSubscriptions(subscriptions);
        DeserializerUtil.saveSubscriptions(subscriptions);

        // getProfileFromJson never returns null, so this runs for every response; without a
        // "customerProfile" object it writes values from a freshly constructed DTO.
        if (customerProfileDto != null) {
            SharedPreferencesUtil.setCustomerId(customerProfileDto.getId());
            SharedPreferencesUtil.setFillProfileBeforeTyping(customerProfileDto.isFillProfileBeforeTyping());
            SharedPreferencesUtil.setMessageLengthCounterEnable(customerProfileDto.isMessageLengthCounterEnable());
        }

        return updatesResponce;

    }

    /**
     * Always returns a new CustomerProfileDto. It is filled only when "customerProfile" is a JSON
     * object; otherwise it comes back as constructed and only a log line marks the case. Fields
     * are read from "@"-prefixed keys through GsonUtil helpers.
     */
    private CustomerProfileDto getProfileFromJson(JsonObject innerJsonObject) {
        CustomerProfileDto customerProfileDto = new CustomerProfileDto();

        JsonElement customerProfileElement = innerJsonObject.get("customerProfile");
        if (customerProfileElement != null && customerProfileElement.isJsonObject()) {
            JsonObject customerProfile = customerProfileElement.getAsJsonObject();
            String id = GsonUtil.optString(customerProfile,"@id");
            // The id is saved app-wide here, during parsing, before the DTO itself is populated.
            SoltetraApplication.getInstance().saveUserId(id);
            boolean loyal = GsonUtil.optBoolean(customerProfile, "@loyal");
            boolean horoscopeEligible = GsonUtil.optBoolean(customerProfile, "@horoscopeEligible");
            boolean quoteEligible = GsonUtil.optBoolean(customerProfile, "@quoteEligible");
            int numberOfFreeQuestions = GsonUtil.optInt(customerProfile, "@numberOfFreeQuestions");
            Integer questionLength = GsonUtil.optInt(customerProfile, "@questionLength");
            boolean selectAstrologer = GsonUtil.optBoolean(customerProfile, "@selectAstrologer");
            boolean fillProfileBeforeTyping = GsonUtil.optBoolean(customerProfile, "@fillProfileBeforeTyping");
            boolean messageLengthCounterEnable = GsonUtil.optBoolean(customerProfile, "@messageLengthCounterEnable");
            Integer newSubscriptionsCount = GsonUtil.optInt(customerProfile, "@newSubscriptionsCount");

            SLog.d("ONEOFFF", "numberOfFreeQuestions " + numberOfFreeQuestions);

            customerProfileDto.setId(id);
            customerProfileDto.setLoyal(loyal);
            customerProfileDto.setNumberOfFreeQuestions(numberOfFreeQuestions);
            customerProfileDto.setHoroscopeEligible(horoscopeEligible);
            customerProfileDto.setQuoteEligible(quoteEligible);
            customerProfileDto.setQuestionLength(questionLength);
            customerProfileDto.setSelectAstrologer(selectAstrologer);
            customerProfileDto.setFillProfileBeforeTyping(fillProfileBeforeTyping);
            customerProfileDto.setMessageLengthCounterEnable(messageLengthCounterEnable);
            // newSubscriptionsCount is set only when three things hold: a MainActivity is
            // available, it provides a BillingHelper, and that helper reports subscription support
            // as true. In every other case the DTO keeps its constructed value.
            MainActivity mainActivity = SoltetraApplication.getInstance().getMainActivity();
            if(mainActivity==null) {
                //here subscription number can not be recieved
            }
            else {
                BillingHelper billingHelper = mainActivity.provideBillingHelper();
                if(billingHelper == null){
                    //here subscription number can not be recieved
                }
                else {
                    // isTrue treats a null answer from isSubscriptionsSupported as false.
                    if(isTrue(billingHelper.isSubscriptionsSupported())) {
                        customerProfileDto.setNewSubscriptionsCount(newSubscriptionsCount);
                    }
                }
            }

        } else {
            SLog.d("ONEOFFF", "PROFILE EMPTY ");
        }
        return customerProfileDto;
    }

    /**
     * Accepts "products" as a single object or as an array of objects, and keeps only the entries
     * that getGoogleSubFromObject turns into a Subscription. A missing or JSON-null "products"
     * gives an empty list. An array element that is not an object makes getAsJsonObject throw, and
     * deserialize does not catch it.
     */
    private List<Subscription> getGoogleSubscriptions(JsonObject innerJsonObject) {
        List<Subscription> result = new ArrayList<>();
        if (!innerJsonObject.isJsonNull()) {
            JsonElement products = innerJsonObject.get("products");
            if (products != null && !products.isJsonNull()) {
                if (products.isJsonObject()) {
                    Subscription sub = getGoogleSubFromObject(products.getAsJsonObject());
                    if (sub != null) {
                        result.add(sub);
                    }
                } else if (products.isJsonArray()) {
                    JsonArray array = products.getAsJsonArray();
                    if (!array.isJsonNull()) {
                        for (int i = 0; i < array.size(); i++) {
                            Subscription sub = getGoogleSubFromObject(array.get(i).getAsJsonObject());
                            if (sub != null) {
                                result.add(sub);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Maps one product entry onto Subscription.Builder, field for field, reading each value from
     * "@"-prefixed keys.
     */
    private Subscription getGoogleSubFromObject(JsonObject subObject) {
        String type = GsonUtil.optString(subObject, "@type");
        String googlePlayId = GsonUtil.optString(subObject, "@googlePlayId").trim();
        // Entries whose "@type" is not exactly "SUBSCRIPTION" are dropped, as are entries with a
        // blank store id; for example, a googlePlayId of "  " trims to "" and the method returns
        // null.
        if (!"SUBSCRIPTION".equals(type) || googlePlayId.isEmpty()) {
            return null;
        }
        Integer serverId = GsonUtil.optInteger(subObject, "@id");
        // Read with a null default, so a missing name stays null; it is trimmed only when present.
        String name = GsonUtil.optString(subObject, "$", null);
        if (name != null) {
            name = name.trim();
        }
        Integer ordinalNumber = GsonUtil.optInteger(subObject, "@ordinalNumber");
        boolean activeSubscription = GsonUtil.optBoolean(subObject, "@activeSubscription");
        Integer questionsCount = GsonUtil.optInteger(subObject, "@questionsCount");
        boolean readSubscription = GsonUtil.optBoolean(subObject, "@readSubscription");
        Subscription.VisualStatus visualStatus = Subscription.VisualStatus.of(GsonUtil.optString(subObject, "@subscriptionVisualStatus"));
        String subscriptionPeriod = GsonUtil.optString(subObject, "@subscriptionPeriod", null);
        String descripitonLine1 = GsonUtil.optString(subObject, "@firstSubscriptionDescriptionLine", null);
        String descripitonLine2 = GsonUtil.optString(subObject, "@secondSubscriptionDescriptionLine", null);
        String descripitonLine3 = GsonUtil.optString(subObject, "@thirdSubscriptionDescriptionLine", null);
        String discountDescription = GsonUtil.optString(subObject, "@discountDescription", null);
        boolean selectAstrologer = GsonUtil.optBoolean(subObject, "@selectAstrologer");
        boolean increasedQuestionLength = GsonUtil.optBoolean(subObject, "@increasedQuestionLength");
        String deleteDateString = GsonUtil.optString(subObject, "@deleteDate");
        // An empty "@deleteDate" means no delete date. Otherwise Joda's DateTime.parse reads it as
        // an ISO-8601 date-time, and a string it cannot parse throws IllegalArgumentException out
        // of the whole deserialize call.
        Date deleteDate = deleteDateString.isEmpty() ? null : DateTime.parse(deleteDateString).toDate();
        String replaceProductIdsString = GsonUtil.optString(subObject, "@replaceProductIds");
        // Space-separated ids become a list, e.g. "a b" gives ["a", "b"]. An empty string gives an
        // empty ArrayList, not a one-element list holding "". The Arrays.asList result is
        // fixed-size.
        List<String> replaceProductIds = replaceProductIdsString.isEmpty() ? new ArrayList<String>() : Arrays.asList(replaceProductIdsString.split(" "));

        Subscription.Builder builder = new Subscription.Builder();
        builder.serverID(serverId);
        builder.storeProductID(googlePlayId);
        builder.name(name);
        builder.ordinalNumber(ordinalNumber);
        builder.activeSubscription(activeSubscription);
        builder.questionsCount(questionsCount);
        builder.readSubscription(readSubscription);
        builder.subscriptionVisualStatus(visualStatus);
        builder.subscriptionPeriod(subscriptionPeriod);
        builder.subscriptionDescriptionLine1(descripitonLine1);
        builder.subscriptionDescriptionLine2(descripitonLine2);
        builder.subscriptionDescriptionLine3(descripitonLine3);
        builder.discountDescription(discountDescription);
        builder.selectAstrologer(selectAstrologer);
        builder.increasedQuestionLength(increasedQuestionLength);
        builder.deleteDate(deleteDate);
        builder.replaceProductIds(replaceProductIds);
        // getGoogleSubscriptions drops any null result, whether it comes from the checks above or
        // from safeBuild.
        return builder.safeBuild();
    }
    /**
     * Unboxes a nullable Boolean, counting null as false.
     */
    private boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /**
     * Copies the per-question product found by DeserializerUtil onto the response only when one is
     * present.
     */
    private void parsePerQuestionProduct(JsonObject parentObject, UpdatesResponce updatesResponce) {
        String perQuestionProduct = DeserializerUtil.parsePerQuestionProduct(parentObject);
        if (perQuestionProduct != null) {
            updatesResponce.setProduct(perQuestionProduct);
        }
    }
}
