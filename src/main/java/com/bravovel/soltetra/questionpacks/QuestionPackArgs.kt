/*
 * A Serializable argument holder. @Keep keeps the class through code shrinking, and the fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package com.bravovel.soltetra.questionpacks

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QuestionPackArgs(
        val showOnlyQuestionPacks: Boolean = false,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -121
    }
}
