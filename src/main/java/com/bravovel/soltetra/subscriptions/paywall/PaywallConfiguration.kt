/*
 * Describes how a paywall screen behaves, as one of two sealed variants, Primary or Secondary.
 * Each variant fixes purpose to its own Product.Purpose and supplies the shared settings by
 * overriding the abstract properties, each with its own defaults. Each variant also adds flags of
 * its own. Because the class is sealed, a when over a PaywallConfiguration can cover both variants
 * without an else branch.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.server.Product

/**
 * Only purpose is stored by the base class. Readers get every other setting through the abstract
 * properties that each variant overrides.
 */
sealed class PaywallConfiguration(
    val purpose: Product.Purpose,
    questionUuid: String?,
    buyOnChatScreen: Boolean,
    delayCloseButton: Long,
    needChooseDefaultSubscription: Boolean,
    isProductOfferSelected: Boolean,
    showPerQuestionProduct: Boolean,
    supportBounceAnimation: Boolean,
) {
    abstract val buyOnChatScreen: Boolean
    abstract val delayCloseButton: Long
    abstract val needChooseDefaultSubscription: Boolean
    abstract val showPerQuestionProduct: Boolean
    abstract val supportBounceAnimation: Boolean
    abstract val questionUuid: String?
    abstract val isProductOfferSelected: Boolean

    /**
     * As a data class, its equals, hashCode and copy cover every constructor property, including
     * the overrides. Its defaults are buyOnChatScreen false and delayCloseButton 3000, and
     * trialEligible and isShort exist only on this variant.
     */
    data class Primary(
        override val questionUuid: String? = null,
        override val buyOnChatScreen: Boolean = false,
        override val delayCloseButton: Long = 3000L,
        override val needChooseDefaultSubscription: Boolean = true,
        override val isProductOfferSelected: Boolean = false,
        override val showPerQuestionProduct: Boolean = false,
        override val supportBounceAnimation: Boolean = false,
        val trialEligible: Boolean = false,
        val isShort: Boolean = false,
    ) :
        PaywallConfiguration(
            purpose = Product.Purpose.PRIMARY_OFFER, questionUuid = questionUuid,
            buyOnChatScreen = buyOnChatScreen,
            delayCloseButton = delayCloseButton,
            needChooseDefaultSubscription = needChooseDefaultSubscription,
            isProductOfferSelected = isProductOfferSelected,
            showPerQuestionProduct = showPerQuestionProduct,
            supportBounceAnimation = supportBounceAnimation
        )

    /**
     * Its defaults differ from Primary: buyOnChatScreen is true and delayCloseButton is 1500, half
     * of Primary's 3000. The last four flags exist only on this variant.
     */
    data class Secondary(
        override val questionUuid: String? = null,
        override val buyOnChatScreen: Boolean = true,
        override val delayCloseButton: Long = 1500L,
        override val needChooseDefaultSubscription: Boolean = true,
        override val isProductOfferSelected: Boolean = false,
        override val showPerQuestionProduct: Boolean = false,
        override val supportBounceAnimation: Boolean = false,
        val showAllProducts: Boolean = true,
        val hideQuestion: Boolean = false,
        val showProductInTheBeginning: Boolean = false,
        val showShortSaleScreen: Boolean = false,
    ) :
        PaywallConfiguration(
            purpose = Product.Purpose.SECONDARY_OFFER,
            questionUuid = questionUuid,
            buyOnChatScreen = buyOnChatScreen,
            delayCloseButton = delayCloseButton,
            needChooseDefaultSubscription = needChooseDefaultSubscription,
            isProductOfferSelected = isProductOfferSelected,
            showPerQuestionProduct = showPerQuestionProduct,
            supportBounceAnimation = supportBounceAnimation
        )
}
