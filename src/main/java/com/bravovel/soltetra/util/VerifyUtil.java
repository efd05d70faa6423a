/*
 * Checks that a non-null string loosely looks like an email: word characters, then @, then a dot.
 */
package com.bravovel.soltetra.util;

public class VerifyUtil {
    private static final String EMAIL_PATTERN = ".*\\w+.*@.*\\w+.*\\..*\\w+.*";

    public static boolean checkEmail(String email) {
        return email.matches(EMAIL_PATTERN);
    }
}
