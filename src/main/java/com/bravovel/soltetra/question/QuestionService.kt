/*
 * Declares how a user's question is submitted and moved through paywall, astrologer choice,
 * payment confirmation and discount steps, each outcome reported as a QuestionAskState. The
 * SelectAstrologer, RequestConfirmationForPay and ShowDiscount states carry a uuid of the type
 * finishUserAsk takes. The flows report profile problems and paywall results apart from these
 * calls.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.chat.UiAstrologer
import com.bravovel.soltetra.customer.CustomerDetails
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import java.time.Duration

interface QuestionService {
  suspend fun ask(text: String): QuestionAskState
  suspend fun askAgain(text: String): QuestionAskState
  /**
   * chosenAstrologer is nullable, so a call may carry no astrologer choice.
   */
  suspend fun finishUserAsk(
    uuid: UUID,
    confirmationAction: ConfirmationAction,
    chosenAstrologer: ChosenAstrologer?,
  ): QuestionAskState

  fun observePreAskErrors(): Flow<List<QuestionAskState.Failed.ValidationFail.ProfileFail>>
  fun observePaywallPurchased(): Flow<*>
  fun observePaywallBillingErrors(): Flow<*>

  suspend fun cancelChooseAstrologer()
  suspend fun deleteQuestionAwaitClarifyInSupportByUuid(uuid: String)
  suspend fun markQuestionAwaitClarifyInSupportAsNotSent(uuid: String)

  /**
   * Sealed, so a when over these states can be checked for covering every case.
   */
  sealed interface QuestionAskState {
    object Complete : QuestionAskState

    data class Paywall(val paywallContext: PaywallContext) : QuestionAskState

    data class SelectAstrologer(
      val uuid: UUID,
      val buyAfterSelect: Boolean,
      val astrologers: List<UiAstrologer>,
      val showDiscountAfterSelection: Boolean,
    ) : QuestionAskState

    data class RequestConfirmationForPay(
      val uuid: UUID,
      val questionMessage: String,
      val showDiscountAfterConfirmation: Boolean,
    ) : QuestionAskState

    data class ShowDiscount(
      val uuid: UUID,
    ) : QuestionAskState

    sealed interface Failed : QuestionAskState {
      object ServerNotAccessible : Failed
      sealed class ValidationFail : Failed {
        object NonSupportedQuestionLang : ValidationFail()
        data class ProfileFail(val problem: CustomerDetails.ProfileProblem) : ValidationFail()
      }

      /**
       * These objects implement Failed, not BillingFail, so a check for BillingFail matches none
       * of them.
       */
      interface BillingFail {
        object BillingNotAvailable : Failed
        object ItemAlreadyOwned : Failed
        object PendingPurchaseInProgress : Failed
      }
    }
  }
}

/**
 * Duration is immutable, so this single fifteen-minute value can be shared.
 */
val autoSendDuration = Duration.ofMinutes(15)
