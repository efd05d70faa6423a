/*
 * Holds one shared string constant, trimmed of surrounding whitespace when the class is
 * initialized.
 */
package com.bravovel.soltetra;

public abstract class ApplicationConstants {
    public static final String base64Stringkey = "YOUR_BASE64_ENCODED_PUBLIC_KEY".trim();
}
