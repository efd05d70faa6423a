/*
 * Lets a component inject dependencies into a HoroscopeDialogFragment.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

public interface HoroscopeDialogFragment_GeneratedInjector {
    void injectHoroscopeDialogFragment(HoroscopeDialogFragment horoscopeDialogFragment);
}
