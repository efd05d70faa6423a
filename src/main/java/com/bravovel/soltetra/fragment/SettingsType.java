package com.bravovel.soltetra.fragment;

/**
 * Enumerates two settings kinds, DH and LQ, with no extra data.
 */
public enum SettingsType {
    DH,
    LQ
}
