/*
 * Holds the discount dialog's navigation arguments and rebuilds them from a Bundle, using the
 * constructor default for each missing key.
 */
package com.bravovel.soltetra.discount

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscountScreenArgs(
    val questionUuid: String? = null,
    val hasAstrologer: Boolean = false,
    val chosenAstrologerId: Long = -1
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscountScreenArgs {
            bundle.classLoader = DiscountScreenArgs::class.java.classLoader
            val __questionUuid : String?
            if (bundle.containsKey("questionUuid")) {
                // A key that is present but holds null also gives null, the same as a missing key.
                __questionUuid = bundle.getString("questionUuid")
            } else {
                __questionUuid = null
            }
            val __hasAstrologer : Boolean
            if (bundle.containsKey("hasAstrologer")) {
                __hasAstrologer = bundle.getBoolean("hasAstrologer")
            } else {
                __hasAstrologer = false
            }
            val __chosenAstrologerId : Long
            if (bundle.containsKey("chosenAstrologerId")) {
                __chosenAstrologerId = bundle.getLong("chosenAstrologerId")
            } else {
                __chosenAstrologerId = -1
            }
            // For example, a bundle that holds only hasAstrologer = true gives
            // DiscountScreenArgs(null, true, -1), with -1 as the chosen astrologer id.
            return DiscountScreenArgs(__questionUuid, __hasAstrologer, __chosenAstrologerId)
        }
    }

}
