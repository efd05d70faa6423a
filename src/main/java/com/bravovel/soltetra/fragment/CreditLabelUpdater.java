package com.bravovel.soltetra.fragment;

/**
 * Single callback asking the implementer to refresh its credits label.
 */
public interface CreditLabelUpdater {
    void updateCredits();
}
