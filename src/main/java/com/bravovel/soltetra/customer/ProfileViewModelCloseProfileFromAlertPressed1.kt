/*
 * Reacts to an alert being dismissed by recording the dismissal time and resuming a postponed app
 * action. If closing was requested, it closes the profile at once, or, while the astrologer's
 * visual status is in progress, through a job kept in closeProfileJob.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.AstrologerVisualStatus
import java.time.Instant
import kotlinx.coroutines.flow.first

class ProfileViewModelCloseProfileFromAlertPressed1(
    private val viewModel: ProfileViewModel,
    private val close: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        val mutableSharedFlow = viewModel.dismissAlertFlow
        val now = Instant.now()
        // Anything waiting on this flow resumes here, such as the CTA purchase path calling
        // first().
        mutableSharedFlow.emit(now)
        viewModel.nextAppActionService.proceedPostponedAction()
        if (close) {
            val flow = viewModel.visualStatusManager.observeVisualStatus()
            val astrologerVisualStatus: AstrologerVisualStatus = flow.first()
            if (astrologerVisualStatus.isInProgress) {
                viewModel.closeProfileJob = with(viewModel) {
                    ProfileViewModelCloseProfileFromAlertPressed11(viewModel).execute(
                        reducer = ProfileViewModelCloseProfileFromAlertPressed12
                    )
                }
            } else {
                viewModel.oneOffEvents.publish(Close)
            }
        }
    }
}
