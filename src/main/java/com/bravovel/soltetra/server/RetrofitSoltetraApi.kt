/*
 * Declares the server's HTTP endpoints as suspend functions for Retrofit to implement. Most calls
 * take an optional X-ContinuationToken header and return a Changes value; Retrofit leaves the
 * header off when the token is null. Each request and expected reply is labelled with a versioned
 * vendor media type through @Headers, and a fixed Content-Type there replaces the converter's
 * default type on the serialized body. Calls that return a body type throw on a non-2xx status.
 * The three that return Response<Unit> hand the status back to the caller instead.
 */
package com.bravovel.soltetra.server

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitSoltetraApi {

    @Headers(
        "Content-Type: application/vnd.AppCustomerActionsRequestV1+json"
    )
    @POST("customer/actions")
    suspend fun appCustomerActions(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body actions: List<AppCustomerAction>
    ): Changes

    /**
     * The request and the expected reply are both pinned to versioned vendor types, so moving to a
     * newer server version means editing these header strings.
     */
    @Headers(
        "Content-Type: application/vnd.AddCUIDsRequestV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )

    @PUT("profile/cuids")
    suspend fun addCuids(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body request: AddCuidsRequest
    ): Changes

    @Headers(
        "Content-Type: application/vnd.RateApplicationV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("application/rate")
    suspend fun rateApplication(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body appRateDto: AppRateDto
    ): Changes

    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    /**
     * The Long is written into the path and no body is sent, which is why only Accept is declared;
     * rateAsked 3 becomes application/rate/ask/3.
     */
    @POST("application/rate/ask/{rateAsked}")
    suspend fun appRateRequested(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("rateAsked") rateAsked: Long
    ): Changes

    @Headers(
        "Content-Type: application/vnd.PushTapV1+json"
    )
    @POST("push/tap")
    suspend fun pushTap(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body tap: PushTap
    ): Changes

    @Headers(
        "Content-Type: application/vnd.PushDeliveredV1+json"
    )
    /**
     * With no token header and a Response<Unit> result, this call reports only the HTTP status. A
     * non-2xx answer arrives as a Response rather than an exception, so the caller must check
     * isSuccessful.
     */
    @POST("push/delivered")
    suspend fun pushDelivered(
        @Body delivered: PushDelivered
    ): Response<Unit>

    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    /**
     * The two getChangeSet overloads differ only in whether the token goes into the path: token
     * "abc" requests changes/abc, and the overload below requests plain changes. Retrofit
     * URL-encodes the path value.
     */
    @GET("changes/{continuationToken}")
    suspend fun getChangeSet(
        @Path("continuationToken") continuationToken: String
    ): Changes

    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    @GET("changes")
    suspend fun getChangeSet(): Changes

    @Headers(
        "Content-Type: application/vnd.UpdateProfileV2+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("profile")
    suspend fun updateCustomerProfile(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body updateProfileRequest: UpdateProfileRequest
    ): Changes

    @Headers(
        "Content-Type: application/vnd.DeviceDescriptionV2+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("device")
    suspend fun updateDevice(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body deviceMetadata: DeviceMetadata
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ApplyPromoCodeRequestV1+json"

    )
    @POST("promocode")
    suspend fun applyPromoCode(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body promoCode: PromoCode
    ): Changes

    /**
     * askQuestion and completeQuestion send the same Question type under different versions, V4
     * here and V2 below, so a field change in Question reaches both endpoints.
     */
    @Headers(
        "Content-Type: application/vnd.QuestionV4+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("question")
    suspend fun askQuestion(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body question: Question
    ): Changes

    @Headers(
        "Content-Type: application/vnd.QuestionV2+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("question/complete")
    suspend fun completeQuestion(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body question: Question
    ): Changes

    @Headers(
        "Content-Type: application/vnd.UnaskedQuestionV3+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("unaskedquestion")
    suspend fun sendUnaskedQuestion(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body unaskedQuestion: UnaskedQuestion
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ReadMessagesV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("message/read")
    suspend fun readMessages(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body readMessageFacts: ReadMessageFacts
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ReadPurchaseOfferV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("purchase/readOffer")
    suspend fun readPurchaseOffers(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body readPurchaseOffer: ReadPurchaseOffer
    ): Changes

    @Headers(
        "Content-Type: application/vnd.RateMessageV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    /**
     * The message id goes into the path and the rating into the body; messageId 42 sends PUT
     * message/rate/42 with the RateDataDto as JSON labelled with this vendor type.
     */
    @PUT("message/rate/{messageId}")
    suspend fun scoreMessage(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("messageId") messageId: Long,
        @Body rateData: RateDataDto
    ): Changes

    @Headers(
        "Content-Type: application/vnd.CustomerPreferencesV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("preferences")
    suspend fun updateCustomerPreferences(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body customerPreferences: CustomerPreferences
    ): Changes

    @Headers(
        "Content-Type: application/vnd.GooglePlayPurchaseV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("purchase")
    suspend fun uploadPurchase(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body newPurchase: NewPurchase
    ): Changes

    /**
     * Like pushDelivered, this carries no token and yields only a status, which the caller must
     * inspect on the returned Response.
     */
    @Headers(
        "Content-Type: application/vnd.HistoricalPurchasesV1+json"
    )
    @POST("purchase/historical")
    suspend fun uploadHistoricalPurchases(
        @Body historicalPurchases: HistoricalPurchases
    ): Response<Unit>

    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    @Multipart
    @POST("support")
    suspend fun supportRequest(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Part("isConfirmed") isConfirmed: Boolean,
        @Part("customerEmail") customerEmail: RequestBody,
        @Part("supportEmail") supportEmail: RequestBody,
        @Part("emailBody") emailBody: RequestBody,
        @Part("emailSubject") emailSubject: RequestBody,
        @Part("log") log: RequestBody,
    ): Changes

    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    /**
     * The category path segment is the PhotoType value converted to a string, by default through
     * toString. The photo itself travels as a multipart part.
     */
    @Multipart
    @POST("profile/photo/{category}")
    suspend fun uploadPhoto(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Part("photo") photo: RequestBody,
        @Path("category") type: PhotoType,
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ReadBirthChartReadingsV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("birthchart/read")
    suspend fun consumeBirthChartReading(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body birthChartReadings: BirthChartReadings
    ): Changes

    @Headers(
        "Content-Type: application/vnd.BirthChartReadingsLikeV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("birthchart/like")
    suspend fun likeBirthChartReading(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body likeBirthChartReadings: LikeBirthChartReadings
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ConsumeContentV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("content/read")
    suspend fun consumeContent(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body content: ConsumeContent
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ShareContentV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("content/share/{contentId}")
    suspend fun shareContent(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("contentId") contentId: Long,
        @Body shareContentDto: ShareContentDto
    ): Changes

    @Headers(
        "Content-Type: application/vnd.ShareMessageV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("message/share/{messageId}")
    suspend fun shareMessage(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("messageId") messageId: Long,
        @Body shareMessageDto: ShareMessageDto
    ): Changes

    @Headers(
        "Content-Type: application/vnd.FavoriteContentV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @POST("content/favorite")
    suspend fun addContentToFavorite(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body contentId: ContentId
    ): Changes

    /**
     * The id fills the path and type becomes a query parameter, so id 7 with type "x" sends DELETE
     * content/favorite/7?type=x. The order of the annotations has no effect.
     */
    @DELETE("content/favorite/{id}")
    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    suspend fun deleteContentFromFavorite(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("id") id: Long,
        @Query("type") type: String
    ): Changes

    @DELETE("message/{messageId}")
    @Headers(
        "Accept: application/vnd.ChangesetV1+json"
    )
    suspend fun deleteMessage(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("messageId") messageId: Long
    ): Changes

    /**
     * No token, no body and no Accept type: only the status comes back through Response<Unit>.
     */
    @DELETE("profile")
    suspend fun deleteProfile(): Response<Unit>

    @Headers(
        "Content-Type: application/vnd.ShowedQuestionHintBannerV1+json",
    )
    @PUT("banner/showed")
    suspend fun showBanner(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body banner: ShowBanner
    ): Changes

    @Headers(
        "Content-Type: application/vnd.QuestionnaireFormAnswersV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @PUT("questionnaire-form")
    suspend fun questionnaireFormAnswersRequest(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body answers: QuestionnaireAnswers
    ): Changes

    /**
     * This read returns the questionnaire's own type rather than Changes and sends no token.
     */
    @Headers(
        "Accept: application/vnd.QuestionnaireFormQuestionsV1+json"
    )
    @GET("questionnaire-form/{id}/questions")
    suspend fun getQuestionnaireData(
        @Path("id") id: Long
    ): QuestionnaireFormData

    @Headers(
        "Accept: application/vnd.ApplicationSettingsV1+json"

    )
    @GET("settings")
    suspend fun getAskQuestionSettings(): ApplicationSettings

    @Headers(
        "Content-Type: application/vnd.BirthChartReadingsLikeRemoveV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    @HTTP(method = "DELETE", path = "birthchart/like", hasBody = true)
    suspend fun removeLikeBirthChartReading(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Body removeLikeBirthChartReadings: RemoveLikeBirthChartReadings
    ): Changes

    @Headers(
        "Content-Type: application/vnd.RestoreProfileByAuthCodeRequestV1+json",
    )
    /**
     * Both restore calls send no token and get their own response types instead of Changes.
     */
    @POST("profile/restore-by-auth-code")
    suspend fun restoreProfileByAuthCode(
        @Body body: RestoreProfileByAuthCodeBody
    ): RestoreProfileByAuthCodeResponse

    @Headers(
        "Content-Type: application/vnd.RestoreAuthCodeByEmailRequestV1+json",
    )
    @POST("auth-code/restore-by-email")
    suspend fun restoreAuthCodeByEmail(
        @Body body: RestoreAuthCodeByEmailBody
    ): RestoreAuthCodeByEmailResponse

    @Headers(
        "Content-Type: application/vnd.ShareBirthChartReadingV1+json",
        "Accept: application/vnd.ChangesetV1+json"
    )
    /**
     * Unlike the Long ids elsewhere, readingId is a String, and Retrofit URL-encodes it into the
     * path.
     */
    @POST("birthchart/share/{readingId}")
    suspend fun shareBirthChartReading(
        @Header("X-ContinuationToken") continuationToken: String?,
        @Path("readingId") readingId: String,
        @Body sharingTypeReadings: SharingTypeReadings
    ): Changes

    @GET("astrologers")
    @Headers(
        "Accept: application/vnd.AstrologersResponseV1+json"
    )
    suspend fun requestAstrologers(): AstrologersResponse
}
