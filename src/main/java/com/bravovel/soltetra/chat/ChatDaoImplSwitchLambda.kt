/*
 * Runs one stored call chosen by classId and passes the caller's argument on as the continuation;
 * target and arg are cast to whatever the chosen branch needs, so a mismatched pair throws
 * ClassCastException.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.donation.DonationDao
import com.bravovel.soltetra.donation.DonationDao_Impl

import kotlin.coroutines.Continuation

// Shared lambda: class id 0 saves a question, any other id updates donation prices.
public class ChatDaoImplSwitchLambda(
  public val classId: Int,
  public val target: Any,
  public val arg: Any,
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
    val result: Any?
    when (classId) {
      0 -> {
        result = ChatDao.`save$suspendImpl`(target as ChatDao_Impl, this@ChatDaoImplSwitchLambda.arg as Question,
            p1 as Continuation<in Unit>)
      }
      else -> result = DonationDao.`updatePrices$suspendImpl`(target as DonationDao_Impl,
          uncheckedCast(this@ChatDaoImplSwitchLambda.arg), p1 as Continuation<in Unit>)
    }
    return result
  }

  /**
   * Because of type erasure the cast to T is not checked here, so a wrong arg type for
   * updatePrices fails only where the value is used.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> uncheckedCast(value: Any?): T = value as T
}
