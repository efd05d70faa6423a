/*
 * Reads a ChatState's bannerQuestionShowed flag through a property reference object and returns it
 * boxed as Any. The receiver must be a ChatState.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object BannerQuestionShowedProperty : PropertyReference1Impl(
    ChatState::class.java, "bannerQuestionShowed", "getBannerQuestionShowed()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).bannerQuestionShowed
    }
}
