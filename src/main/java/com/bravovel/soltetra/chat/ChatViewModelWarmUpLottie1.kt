package com.bravovel.soltetra.chat

/**
 * Only ever sets lottieWarmedUp to true, so applying it twice changes nothing.
 */
internal class ChatViewModelWarmUpLottie1
    : Function1<ChatState, ChatState> by { state ->
        state.copy(lottieWarmedUp = true)
    } {

    companion object {
        val INSTANCE = ChatViewModelWarmUpLottie1()
    }
}
