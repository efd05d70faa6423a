/*
 * Declares the suspend calls a client makes to the Soltetra server, plus a shared flow that
 * reports how each call progresses. Each status names the call it concerns through a Kotlin
 * function reference, so collectors of exchangeStatusFlow can filter by method. A status is either
 * Started or one of three Completed outcomes: Successful, ServerError or Cancel. Most calls return
 * Unit; a few return Changes or a dedicated response type. Two plain functions clear in-memory
 * tokens without suspending.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KFunction
import kotlinx.coroutines.flow.SharedFlow

interface SoltetraApi {
    /**
     * Base of the call lifecycle; every subclass overrides apiMethod, which is the only field
     * shared by all statuses.
     */
    abstract class ExchangeStatus {
        abstract val apiMethod: KFunction<*>

        /**
         * Takes FunctionReferenceImpl, the runtime class behind Kotlin callable references, but
         * exposes it as KFunction. Equality and hash use apiMethod alone, so two Started values
         * for the same method compare equal.
         */
        class Started(apiMethod: FunctionReferenceImpl) : ExchangeStatus() {
            override val apiMethod: KFunction<*> = apiMethod

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Started) return false
                if (apiMethod != other.apiMethod) return false

                return true
            }

            override fun hashCode(): Int {
                return apiMethod.hashCode()
            }

            override fun toString(): String {
                return "Started(apiMethod=$apiMethod)"
            }
        }

        /**
         * Terminal outcomes of a call. ServerError also carries a message, and its cause may be
         * null when there is no exception to attach.
         */
        abstract class Completed : ExchangeStatus() {
            data class Successful(override val apiMethod: KFunction<*>) : Completed()

            data class ServerError(override val apiMethod: KFunction<*>, val message: String, val cause: Exception?): Completed()

            data class Cancel(override val apiMethod: KFunction<*>) : Completed()
        }
    }

    /**
     * Progress is observed here, not through the return values of the methods below.
     */
    val exchangeStatusFlow: SharedFlow<ExchangeStatus>

    suspend fun updateDevice(metadata: DeviceMetadata)

    suspend fun addContentToFavorite(contentId: ContentId)

    suspend fun deleteContentFromFavorite(contentId: ContentId)

    suspend fun shareContent(event: ShareContentEvent)

    suspend fun shareMessage(event: ShareEvent)

    suspend fun updateCustomerUniqueIdentifiers(identifiers: Set<CustomerUniqueIdentifier>)

    suspend fun uploadHistoricalPurchases(receipts: List<Receipt>)

    suspend fun applyPromoCode(promoCode: PromoCode)

    suspend fun pullChanges()

    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    fun clearInMemoryContinuationToken()

    suspend fun appCustomerActions(actions: List<AppCustomerAction>)

    suspend fun appRateRequested(time: Instant)

    suspend fun consumeContent(consumeContent: ConsumeContent)

    suspend fun deleteMessage(messageId: String)

    suspend fun readMessages(event: ReadMessagesEvent)

    suspend fun deleteProfile()

    suspend fun scoreMessage(event: MessageRateEvent)

    suspend fun getAstrologers(): List<AstrologerProfile>

    /**
     * This method and several below return Changes instead of Unit, so callers receive updated
     * data directly from the call.
     */
    suspend fun shareBirthChartReading(id: String, sharingType: SharingTypeReadings): Changes

    suspend fun consumeBirthChartReading(ids: Set<BirthChartReadingId>)

    suspend fun likeBirthChartReading(ids: Set<LikeBirthChartReadingId>): Changes

    suspend fun removeLikeBirthChartReading(ids: Set<RemoveBirthChartReadingId>): Changes

    suspend fun rateApplication(event: AppRateEvent)

    suspend fun readPurchaseOffers(offer: ReadPurchaseOffer)

    suspend fun getAskQuestionSettings(): Changes

    suspend fun postUnaskedQuestion(question: UnaskedQuestion)

    suspend fun askQuestion(question: Question): Changes

    suspend fun completeQuestion(question: Question): Changes

    suspend fun getQuestionnaireData(questionnaireId: Long): QuestionnaireFormData

    suspend fun postQuestionnaireAnswers(answers: QuestionnaireAnswers)

    suspend fun showBanner(banner: ShowBanner)

    suspend fun supportRequest(request: SupportRequest)

    suspend fun pushTap(pushTap: PushTap)

    suspend fun pushDelivered(pushDelivered: PushDelivered)

    suspend fun updateCustomerPreferences(preferences: CustomerPreferences)

    suspend fun updateCustomerProfile(request: UpdateProfileRequest)

    suspend fun uploadPhoto(bytes: ByteArray, type: PhotoType)

    suspend fun uploadPurchase(receipt: Receipt, id: String?)

    /**
     * Like clearInMemoryContinuationToken, this needs no coroutine.
     */
    fun clearInMemoryAuthToken()

    suspend fun restoreProfileByAuthCode(body: RestoreProfileByAuthCodeBody): RestoreProfileByAuthCodeResponse

    suspend fun restoreAuthCodeByEmail(body: RestoreAuthCodeByEmailBody): RestoreAuthCodeByEmailResponse
}
