/*
 * Lists three ways an astrologer choice can stand: anyone, favorite, not available.
 */
package com.bravovel.soltetra.fragment;

public enum AstrologerSelectionType {
    ANYONE,
    FAVORITE,
    NOT_AVAILABLE,
}
