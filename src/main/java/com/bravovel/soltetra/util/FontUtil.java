/*
 * Loads Roboto typefaces from the app assets on first request and keeps each one in a static
 * field, so later calls reuse the same Typeface for the rest of the process. Each of the four
 * getters is independent and loads only its own font file.
 */
package com.bravovel.soltetra.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

    private static Typeface ROBODO_TYPEFACE;
    private static Typeface ROBODO_BOLD_TYPEFACE;
    private static Typeface ROBOTO_LIGHT_TYPEFACE;
    private static Typeface ROBOTO_MEDIUM_TYPEFACE;
    private static String ROBOTO = "fonts/Roboto-Regular.ttf";
    private static String ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";
    private static String ROBOTO_LIGHT = "fonts/Roboto-Light.ttf";
    private static String ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf";

    /**
     * Loads the font only when none is cached and a context is given; a null context before the
     * first successful load returns null, and callers must handle that.
     */
    public static Typeface getRobotoRegular(Context context) {
        if (ROBODO_TYPEFACE == null && context != null) {
            ROBODO_TYPEFACE = Typeface.createFromAsset(context.getAssets(), ROBOTO);
        }
        return ROBODO_TYPEFACE;
    }

    /**
     * Same caching rule as getRobotoRegular, for the medium weight.
     */
    public static Typeface getRobotoMedium(Context context) {
        if (ROBOTO_MEDIUM_TYPEFACE == null && context != null) {
            ROBOTO_MEDIUM_TYPEFACE = Typeface.createFromAsset(context.getAssets(), ROBOTO_MEDIUM);
        }
        return ROBOTO_MEDIUM_TYPEFACE;
    }

    /**
     * Same caching rule as getRobotoRegular, for the bold weight.
     */
    public static Typeface getRobotoBold(Context context) {
        if (ROBODO_BOLD_TYPEFACE == null && context != null) {
            ROBODO_BOLD_TYPEFACE = Typeface.createFromAsset(context.getAssets(), ROBOTO_BOLD);
        }
        return ROBODO_BOLD_TYPEFACE;
    }

    /**
     * Same caching rule as getRobotoRegular, for the light weight.
     */
    public static Typeface getRobotoLight(Context context) {
        if (ROBOTO_LIGHT_TYPEFACE == null && context != null) {
            ROBOTO_LIGHT_TYPEFACE = Typeface.createFromAsset(context.getAssets(), ROBOTO_LIGHT);
        }
        return ROBOTO_LIGHT_TYPEFACE;
    }
}
