/*
 * Rebuilds the question pack screen's navigation arguments from a Bundle. It reads one boolean
 * flag and falls back to false when the key is absent.
 */
package com.bravovel.soltetra.questionpacks

import android.os.Bundle

import androidx.navigation.NavArgs

data class QuestionPackFragmentArgs(
    val showOnlyQuestionPackage: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionPackFragmentArgs {
            bundle.classLoader = QuestionPackFragmentArgs::class.java.classLoader
            val __showOnlyQuestionPackage: Boolean
            // A missing key yields false, which matches the constructor default.
            if (bundle.containsKey("showOnlyQuestionPackage")) {
                __showOnlyQuestionPackage = bundle.getBoolean("showOnlyQuestionPackage")
            } else {
                __showOnlyQuestionPackage = false
            }
            return QuestionPackFragmentArgs(
			        showOnlyQuestionPackage = __showOnlyQuestionPackage
			    )
        }
    }
}
