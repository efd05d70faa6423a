/*
 * Models the product catalog as a sealed hierarchy that kotlinx.serialization encodes and decodes
 * polymorphically, with each subclass picked by its serial name. Every variant carries an id, a
 * display text, a store product id and an optional delete date, and adds its own display and
 * purchase flags. Dates need a contextual Instant serializer registered in the serializers module
 * that is used. Purpose and the subscription's visual status go through the named custom
 * serializers instead of the default enum encoding.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed lets the plugin build a polymorphic serializer that covers exactly the subclasses
 * declared here.
 */
@Serializable
sealed class Product {
    /**
     * Each subclass overrides this with a constructor property, so callers can read the store id
     * without first checking the subtype.
     */
    abstract val storeProductId: String

    /**
     * Properties without defaults, such as replaceProductIds and trialAvailable, must be present
     * when decoding or decoding fails. Properties with defaults may be absent and then take null.
     */
    @Serializable
    @SerialName("SUBSCRIPTION")
    data class Subscription(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
        @Serializable(with = ProductPurposeSerializer::class) val purpose: Purpose? = null,
        val replaceProductIds: List<String>,
        val activeSubscription: Boolean,
        val ordinalNumber: Int,
        val readSubscription: Boolean,
        val discountDescription: String? = null,
        val subscriptionPeriod: String,
        val firstSubscriptionDescriptionLine: String? = null,
        val secondSubscriptionDescriptionLine: String? = null,
        val thirdSubscriptionDescriptionLine: String? = null,
        @Serializable(with = SubscriptionVisualStatusSerializer::class) val subscriptionVisualStatus: VisualStatus,
        val selectAstrologer: Boolean,
        val increasedQuestionLength: Boolean,
        val prepaidQuestions: Boolean,
        val questionsCount: Int,
        val subscriptionScreen: Boolean? = null,
        val selectedByDefault: Boolean,
        val discountValue: Float? = null,
        val trialPeriodDays: Int? = null,
        val trialAvailable: Boolean,
        val basePlanTags: List<String>? = null,
        val offerTags: List<String>? = null,
        val subscriptionPeriodDays: Int? = null,
    ) : Product() {
        /**
         * This enum is only written through SubscriptionVisualStatusSerializer, so its encoded
         * form is whatever that serializer produces rather than the constant names.
         */
        enum class VisualStatus {
            NOT_PURCHASED,

            PROCESSING,

            ACTIVE,

            PURCHASED,

            PENDING
        }
    }

    /**
     * Donation shares purpose, ordering and default selection with Subscription but has no period,
     * trial or question fields.
     */
    @Serializable
    @SerialName("DONATION")
    data class Donation(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
        val ordinalNumber: Int,
        @Serializable(with = ProductPurposeSerializer::class) val purpose: Purpose? = null,
        val selectedByDefault: Boolean,
        val readSubscription: Boolean,
    ) : Product()

    /**
     * Both discount fields are optional floats. Nothing in this class relates one to the other.
     */
    @Serializable
    @SerialName("PER_QUESTION")
    data class PerQuestion(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
        val creditsToGetFreeQuestion: Int,
        val readSubscription: Boolean,
        val firstDescriptionLine: String? = null,
        val secondDescriptionLine: String? = null,
        val thirdDescriptionLine: String? = null,
        val ordinalNumber: Int,
        val priceOptionsScreen: Boolean? = null,
        val visualDiscount: Float? = null,
        val technicalDiscount: Float? = null,
    ) : Product()

    /**
     * Boost carries only the fields shared by every subtype.
     */
    @Serializable
    @SerialName("BOOST")
    data class Boost(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
    ) : Product()

    /**
     * Decoding always goes through the primary constructor. The secondary one below is only for
     * code that builds packages directly. For example, passing id 1, text "x" and store id "sku"
     * yields questionsCount 1 and ordinalNumber 0.
     */
    @Serializable
    @SerialName("QUESTIONS_PACKAGE")
    data class QuestionsPackage(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
        val questionsCount: Int,
        val discountDescription: String? = null,
        val readSubscription: Boolean,
        val firstDescriptionLine: String? = null,
        val secondDescriptionLine: String? = null,
        val thirdDescriptionLine: String? = null,
        val ordinalNumber: Int,
        val priceOptionsScreen: Boolean? = null,
        @Serializable(with = ProductPurposeSerializer::class) val purpose: Purpose? = null,
        val selectedByDefault: Boolean
    ) : Product() {
        // Single-question package with default count, order, purpose and selection
        constructor(
            id: Int,
            text: String,
            storeProductId: String,
            deleteDate: Instant?,
            readSubscription: Boolean,
            firstDescriptionLine: String?,
            secondDescriptionLine: String?,
            thirdDescriptionLine: String?,
            priceOptionsScreen: Boolean?
        ) : this(
            id = id,
            text = text,
            storeProductId = storeProductId,
            deleteDate = deleteDate,
            questionsCount = 1,
            discountDescription = null,
            readSubscription = readSubscription,
            firstDescriptionLine = firstDescriptionLine,
            secondDescriptionLine = secondDescriptionLine,
            thirdDescriptionLine = thirdDescriptionLine,
            ordinalNumber = 0,
            priceOptionsScreen = priceOptionsScreen,
            purpose = null,
            selectedByDefault = false
        )
    }

    /**
     * Rectification mirrors PerQuestion's description lines and adds an optional
     * rectificationScreen flag.
     */
    @Serializable
    @SerialName("RECTIFICATION")
    data class Rectification(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
        val ordinalNumber: Int,
        val readSubscription: Boolean,
        val discountDescription: String? = null,
        val firstDescriptionLine: String? = null,
        val secondDescriptionLine: String? = null,
        val thirdDescriptionLine: String? = null,
        val rectificationScreen: Boolean? = null
    ) : Product()

    @Serializable
    data class UnknownProduct(
        val id: Int,
        val text: String,
        override val storeProductId: String,
        @Contextual val deleteDate: Instant? = null,
        val type: String
    ) : Product()

    /**
     * Purpose is a plain enum, but product fields that hold it are encoded with
     * ProductPurposeSerializer.
     */
    enum class Purpose {
        PRIMARY_OFFER, SECONDARY_OFFER, DONATION, TIP, SHOW_BUNDLE
    }
}
