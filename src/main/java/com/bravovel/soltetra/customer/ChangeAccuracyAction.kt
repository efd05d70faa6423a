package com.bravovel.soltetra.customer

import com.bravovel.soltetra.RectificationMode
import java.time.Instant

/**
 * Applies an accuracy toggle, may offer rectification, then signals the edit finished.
 */
private class ChangeAccuracyAction(
    private val accuracy: Boolean,
    private val viewModel: ProfileViewModel,
) : (ProfileState) -> Unit {
    /**
     * The offer check reads the state passed in, before setState applies the new accuracy.
     */
    override fun invoke(state: ProfileState) {
        // Offer rectification when the time is marked inaccurate and no birth time is known.
        if (
            state.rectificationMode > RectificationMode.DISABLE &&
            !accuracy &&
            state.birthTime.property == null
        ) viewModel.oneOffEvents.publish(RectificationOffer)

        // dirty is false when the new value equals the current one, even if it was dirty before.
        viewModel.setState {
            copy(
                accuracy = ProfileProperty(
                    this@ChangeAccuracyAction.accuracy,
                    this@ChangeAccuracyAction.accuracy != this.accuracy.property,
                )
            )
        }

        with(viewModel) {
            // The emission runs through execute; the reducer returns the state unchanged.
            suspend { finishFieldUpdateFlow.emit(Instant.now()) }.execute { this }
        }
    }
}
