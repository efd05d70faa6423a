/*
 * Opens store pages, first as a market-scheme link for a store app and, when no activity handles
 * that, as the equivalent web address. Other failures to start an activity are swallowed, so
 * callers get no signal that nothing opened.
 */
package com.bravovel.soltetra.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {
    private static String tryToConvertMarketToUrl(String marketLink) {
        return marketLink.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
    }

    /**
     * Rewrites both the http and https forms of a store web address into the market scheme; other
     * strings come back unchanged.
     */
    public static String tryToConvertUrlToMarket(String link) {
        return link.replace("http://play.google.com/store/apps/details?id=", "market://details?id=")
                .replace("https://play.google.com/store/apps/details?id=", "market://details?id=");
    }

    private static void startURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openMarketLink(String link, Context context) {
        try {
            try {
                startURL(context, link);
            } catch (ActivityNotFoundException e) {
                startURL(context, tryToConvertMarketToUrl(link));
            }
        } catch (Exception e) {

        }
    }

    public static void openMarketLink(Context context) {
        try {
            try {
                startURL(context, "market://details?id=com.bravovel.soltetra");
            } catch (ActivityNotFoundException e) {
                startURL(context, "http://play.google.com/store/apps/details?id=com.bravovel.soltetra");
            }
        } catch (Exception e) {

        }
    }
}
