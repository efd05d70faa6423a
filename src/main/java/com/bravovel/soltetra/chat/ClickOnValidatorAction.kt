/*
 * When the state holds a profile validation failure, publishes it as a one-off AskFailed event;
 * otherwise does nothing.
 */
package com.bravovel.soltetra.chat

class ClickOnValidatorAction(val viewModel: ChatViewModel) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        val profileFail = state.profileValidationFail
        if (profileFail != null) {
            viewModel.oneOffEvents.publish(AskFailed(profileFail))
        }
    }
}
