package com.bravovel.soltetra.fragment;

/**
 * Declares no methods, so it can only be checked by type.
 */
public interface DisableViewsListener {
}
