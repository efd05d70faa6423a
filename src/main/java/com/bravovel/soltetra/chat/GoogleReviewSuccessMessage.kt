/*
 * Log message supplier returning fixed review-flow success text when invoked.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

object GoogleReviewSuccessMessage : Lambda<String>(0), () -> String {

  override fun invoke() = "Google review flow success"
}
