/*
 * Builds the app's Gson and its Retrofit converter, and reads JsonObject fields leniently.
 * getCustomGson attaches CommonSerializer to outgoing GsonWrapper bodies and custom deserializers
 * to restore, updates and precheck replies, and getRequestConverter wraps a fresh instance of it.
 * The opt readers fall back to a default when a field is missing or JSON null. The integer readers
 * also require isNumeric to accept the field's text.
 */
package com.bravovel.soltetra.network.util;

import android.text.TextUtils;

import com.bravovel.soltetra.network.deserializer.PrecheckDeserializer;
import com.bravovel.soltetra.network.deserializer.RestoreAccountDeserializer;
import com.bravovel.soltetra.network.deserializer.UpdatesDeserializer;
import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.PrecheckResponse;
import com.bravovel.soltetra.network.pojos.RestoreProfileResponse;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;
import com.bravovel.soltetra.network.serializer.CommonSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.ParsePosition;

import retrofit.converter.GsonConverter;

public class GsonUtil {

    public static Gson getCustomGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.registerTypeAdapter(GsonWrapper.class, new CommonSerializer());
        gsonBuilder.registerTypeAdapter(RestoreProfileResponse.class, new RestoreAccountDeserializer());
        gsonBuilder.registerTypeAdapter(UpdatesResponce.class, new UpdatesDeserializer());
        gsonBuilder.registerTypeAdapter(PrecheckResponse.class, new PrecheckDeserializer());
        return gsonBuilder.create();
    }

    /**
     * This format is shared by every caller and follows the default locale; isNumeric locks on it
     * because NumberFormat instances are not synchronized.
     */
    private static NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Each two-argument overload passes a fixed default to its three-argument form: empty text,
     * false, 0 or null.
     */
    public static String optString(JsonObject element, String name) {
        return optString(element, name, "");
    }

    public static boolean optBoolean(JsonObject element, String name) {
        return optBoolean(element, name, false);
    }

    public static int optInt(JsonObject element, String name) {
        return optInt(element, name, 0);
    }

    public static Integer optInteger(JsonObject element, String name) {
        return optInteger(element, name, null);
    }

    /**
     * A non-null value is read with getAsBoolean, so a string primitive is parsed rather than
     * rejected: "true" gives true, and any other text gives false.
     */
    public static boolean optBoolean(JsonObject element, String name, boolean defaultValue) {
        if (element.has(name)) {
            if (!element.get(name).isJsonNull()) {
                return element.get(name).getAsBoolean();
            } else {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static int optInt(JsonObject element, String name, int defaultValue) {
        if (element.has(name)) {
            JsonElement nameElement = element.get(name);
            // A number or numeric string passes, while text like "12a" falls to the default. Only
            // NumberFormatException is caught, so an object value makes getAsString throw out of
            // this method.
            if (!nameElement.isJsonNull() && isNumeric(nameElement.getAsString())) {
                // A string such as "1.5" or an overflowing "99999999999" can pass isNumeric yet
                // fail int parsing; that exception returns the default.
                try {
                    return element.get(name).getAsInt();
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            } else {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Uses the same checks as optInt but returns a boxed value, so a null default lets callers
     * tell an absent or non-numeric field from 0.
     */
    public static Integer optInteger(JsonObject element, String name, Integer defaultValue) {
        if (element.has(name)) {
            JsonElement nameElement = element.get(name);
            if (!nameElement.isJsonNull() && isNumeric(nameElement.getAsString())) {
                try {
                    return element.get(name).getAsInt();
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            } else {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Accepts a string only when NumberFormat consumes all of it. For "12" the parse index ends at
     * 2, matching the length; "12a" stops at 2 of 3 and is rejected. Grouping and decimal signs
     * follow the default locale, and null or empty input returns false before any parsing.
     */
    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        ParsePosition parsePosition = new ParsePosition(0);
        synchronized (numberFormat) {
            numberFormat.parse(value, parsePosition);
        }

        return value.length() == parsePosition.getIndex();
    }

    public static String optString(JsonObject element, String name, String defaultValue) {
        if (element.has(name)) {
            if (!element.get(name).isJsonNull()) {
                return element.get(name).getAsString();
            } else {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    /**
     * Each call builds a new Gson through getCustomGson rather than reusing one.
     */
    public static GsonConverter getRequestConverter() {
        return new GsonConverter(getCustomGson());
    }
}
