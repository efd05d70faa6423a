/*
 * Two suspend functions that wait for one fragment result under a fixed request key on the
 * activity's fragment manager and resume with a value read from the result bundle. Each registers
 * its listener with the activity as lifecycle owner. Each clears the listener once the result
 * arrives, so it is consumed only once. Each also clears the listener if the coroutine is
 * cancelled first.
 */
package com.bravovel.soltetra

import androidx.fragment.app.FragmentActivity
import com.bravovel.soltetra.question.AnyAstrologer
import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.FavoriteAstrologer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun FragmentActivity.getAstrologerTipResult(): Int =
    suspendCancellableCoroutine {
        // Removes the listener if the waiting coroutine is cancelled, so it does not stay
        // registered after the caller has stopped waiting.
        it.invokeOnCancellation { this@getAstrologerTipResult.supportFragmentManager.clearFragmentResultListener("astrologer_tip_request_key") }
        this@getAstrologerTipResult.supportFragmentManager.setFragmentResultListener("astrologer_tip_request_key", this) { _, bundle ->
            val tipId = bundle.getInt("tip_id")
            this@getAstrologerTipResult.supportFragmentManager.clearFragmentResultListener("astrologer_tip_request_key")
            it.resume(tipId)
        }
    }

suspend fun FragmentActivity.getDiscountResult(): DiscountChoice =
    suspendCancellableCoroutine {
        it.invokeOnCancellation { this@getDiscountResult.supportFragmentManager.clearFragmentResultListener("discount_request_key") }
        this@getDiscountResult.supportFragmentManager.setFragmentResultListener("discount_request_key", this) { _, bundle ->
            val questionUUID = bundle.getString("discount_question_uuid_param", "")
            val isDismissed = bundle.getBoolean("is_dismissed")
            val hasAstrologer = bundle.getBoolean("has_astrologer")
            val astrologerId = bundle.getLong("chosen_astrologer_id")

            this@getDiscountResult.supportFragmentManager.clearFragmentResultListener("discount_request_key")

            // An id of -1 stands for "any astrologer"
            val chosenAstrologer: ChosenAstrologer? = if (hasAstrologer) {
                // For example, has_astrologer true with id 42 gives FavoriteAstrologer(42).
                // has_astrologer false gives null whatever the id is.
                if (astrologerId == -1L) {
                    AnyAstrologer
                } else {
                    FavoriteAstrologer(astrologerId)
                }
            } else {
                null
            }

            // Both choices carry the same uuid and astrologer; only is_dismissed decides between
            // Cancel and Continue.
            val discountChoice = if (isDismissed) {
                DiscountChoice.Cancel(questionUUID!!, chosenAstrologer)
            } else {
                DiscountChoice.Continue(questionUUID!!, chosenAstrologer)
            }

            it.resume(discountChoice)
        }
    }
