/*
 * Carries the chat screen's one optional navigation argument, the question text to prefill, and
 * rebuilds it from a Bundle.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
    val question: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
            val __question : String?
            if (bundle.containsKey("question")) {
              __question = bundle.getString("question")
            } else {
              __question = null
            }
            return ChatFragmentArgs(__question)
        }
    }
}
