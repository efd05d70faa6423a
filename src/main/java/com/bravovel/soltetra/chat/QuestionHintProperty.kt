/*
 * Property reference reading bannerQuestionHint from a ChatState; get casts its receiver, so other
 * types throw.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object QuestionHintProperty : PropertyReference1Impl(
  ChatState::class.java, "bannerQuestionHint", "getBannerQuestionHint()Ljava/lang/String;", 0
) {

  override fun get(
    receiver: Any
  ): Any? = (receiver as ChatState).bannerQuestionHint
}
