package com.bravovel.soltetra.chat

/**
 * Only ever sets isWarmUpLottie to true, so applying it twice changes nothing.
 */
internal class WarmUpLottieReducer
    : Function1<ChatState, ChatState> by { state ->
        state.copy(isWarmUpLottie = true)
    } {

    companion object {
        val INSTANCE = WarmUpLottieReducer()
    }
}
