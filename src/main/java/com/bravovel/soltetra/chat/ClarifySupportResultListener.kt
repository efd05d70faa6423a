/*
 * Forwards a clarify-support result for a chat message to the view model, together with whether a
 * support request should be sent.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class ClarifySupportResultListener(private val chatFragment: ChatFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val isSendSupportRequest = bundle.getBoolean("isSendSupportRequest")
        // Only metadata containing "uuid" is handled, and the id is the text after the last colon,
        // so "uuid:42" passes "42"; a missing flag reads as false.
        bundle.getString("metaData", "")?.let { clarifyAnswerMetaData ->
            if ("uuid" in clarifyAnswerMetaData) {
                clarifyAnswerMetaData
                    .split(":")
                    .lastOrNull()
                    ?.let { messageId ->
                        chatFragment.viewModel.onHandleQuestionClarifySupportRequest(
                            messageId,
                            isSendSupportRequest,
                        )
                    }
            }
        }
    }
}
