/*
 * Each call publishes LinkClick to the fragment's shared model one-off events.
 */
package com.bravovel.soltetra.ideas

class ApplyLinkIfNeededApplyTextView1(
    val fragment: IdeasWhatToAskFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.sharedModel.oneOffEvents.publish(LinkClick)
    }
}
