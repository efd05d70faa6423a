/*
 * Takes the review info from a Play review request and starts the in-app review flow from the chat
 * fragment's activity. When that task succeeds on the main thread, it logs the rating and tells
 * the view model with accommodateRequest = false. If the review info is null or the flow fails, it
 * only writes a log message and does not call the view model.
 */
package com.bravovel.soltetra.chat

import android.content.Intent

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.zzc
import com.google.android.play.core.review.zzd

internal class ReviewInfoCallback(
    private val manager: ReviewManager,
    private val fragment: ChatFragment,
    private val event: ChatOneOffEvent
) : (ReviewInfo?) -> Unit {
    override fun invoke(reviewInfo: ReviewInfo?) {
        if (reviewInfo != null) {
            // Launches the in-app review flow the same way ReviewManager.launchReviewFlow does
            val flow: Task<Void> = with(fragment.requireActivity()) {
                // The manager must be this implementation, because any other ReviewManager makes
                // the cast throw ClassCastException.
                val reviewManagerImpl = manager as zzd
                // When zzb() is true, an already-finished task takes the place of the flow and no
                // activity is started, so the success listener still records the rating.
                if (reviewInfo.zzb()) {
                    Tasks.forResult(null)
                } else {
                    val startActivityIntent = Intent(this, PlayCoreDialogWrapperActivity::class.java)
                    startActivityIntent.putExtra("confirmation_intent", reviewInfo.zza())
                    startActivityIntent.putExtra("window_flags", window.decorView.windowSystemUiVisibility)
                    val source = TaskCompletionSource<Void>()
                    startActivityIntent.putExtra("result_receiver", zzc(reviewManagerImpl.zzb, source))
                    startActivity(startActivityIntent)
                    source.zza
                }
            }
            // The event must be an AppRateRequest, and it is only cast once the flow succeeds.
            flow.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                with(fragment) {
                    log.info(AppRateLog)
                    viewModel.onAppRate(
                        messageId = (event as AppRateRequest).messageId,
                        accommodateRequest = false
                    )
                }
            }
            flow.addOnFailureListener {
                fragment.log.info(GoogleLaunchReviewFlowErrorLog)
            }
        } else {
            fragment.log.info(GoogleReviewInfoNullLog)
        }
    }
}
