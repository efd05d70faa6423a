/*
 * Maps booleans to 1 or 0 for storage, and any positive integer reads back as true.
 */
package com.bravovel.soltetra.db;

public class DbConvertUtil {
    public static int convertBooleanToInt(boolean bool) {
        return bool ? 1 : 0;
    }

    public static boolean convertIntToBoolean(int integer) {
        return integer > 0 ? true : false;
    }
}
