/*
 * Declares an empty interface that has no methods at all.
 */
package com.bravovel.soltetra.fragment.interfaces;

public interface UpdateProfile {
}
