package com.bravovel.soltetra.billing

import com.android.billingclient.api.ProductDetails

import java.time.Period

import kotlin.math.abs

import mu.KLogger
import mu.KotlinLogging

val log: KLogger = KotlinLogging.logger {}

/**
 * Yields null unless there are at least two phases. On equal prices the earlier phase wins. For
 * example, prices 0 and 4990000 pick the first.
 */
fun ProductDetails.SubscriptionOfferDetails.getMinPricedOfferPhase(): ProductDetails.PricingPhase? {
    var minPrice = Long.MAX_VALUE
    var minPricingPhase: ProductDetails.PricingPhase? = null
    if (pricingPhases.pricingPhaseList.size > 1) {
        for (phase in pricingPhases.pricingPhaseList) {
            if (phase.priceAmountMicros < minPrice) {
                minPrice = phase.priceAmountMicros
                minPricingPhase = phase
            }
        }
    }
    return minPricingPhase
}

/**
 * Base plans are tried in tag priority order. For the first plan that matches, offers sharing its
 * base plan id are tried by offer-tag priority. If a matched plan has no matching offer, the next base-plan
 * tag is tried. Returns null when no pair matches.
 */
fun ProductDetails.findOfferByTags(
    basePlanTagsByPriority: List<String>,
    offersTagsByPriority: List<String>
): ProductDetails.SubscriptionOfferDetails? {
    val basePlans = subscriptionOfferDetails?.filter { it.offerId.isNullOrBlank() }
    for (basePlanTag in basePlanTagsByPriority) {
        val basePlan = basePlans?.firstOrNull { basePlanTag in it.offerTags }
        if (basePlan != null) {
            val offers = subscriptionOfferDetails?.filter { it.offerId.isNullOrBlank().not() && it.basePlanId == basePlan.basePlanId }
            for (offerTag in offersTagsByPriority) {
                val offerDetails = offers?.firstOrNull { offerTag in it.offerTags }
                if (offerDetails != null) return offerDetails
            }
        }
    }
    return null
}

/**
 * Throws NoSuchElementException when no entry has a blank offer id.
 */
fun List<ProductDetails.SubscriptionOfferDetails>.findOfferFallbackAlgorithm(
    productId: String,
    trialAvailable: Boolean,
    trialPeriodDays: Int,
    subscriptionPeriodDays: Int
): ProductDetails.SubscriptionOfferDetails {

    val basePlans = filter { it.offerId.isNullOrBlank() }

    // Only logged; one base plan is still chosen below.
    if (basePlans.size > 1) {
        val exception = IllegalStateException("More then one base plan for product $productId")
        log.warn(exception) { productId }
    }

    var minPeriodDiffWithPhaseInfinite = Integer.MAX_VALUE
    var minPeriodDiffAny = Integer.MAX_VALUE
    var minPeriodDiffBasePlan: ProductDetails.SubscriptionOfferDetails? = null
    var minPeriodDiffAnyPlan: ProductDetails.SubscriptionOfferDetails? = null
    for (basePlan in basePlans) {
        for (pricingPhase in basePlan.pricingPhases.pricingPhaseList) {
            // Only the days field is read. "P7D" and "P1W" give 7, but "P1M" gives 0.
            val phasePeriodDays =
                Period.parse(pricingPhase.billingPeriod).days
            val absDiff = abs(phasePeriodDays - subscriptionPeriodDays)
            val phaseRecurringMode = pricingPhase.recurrenceMode
            if (absDiff < minPeriodDiffWithPhaseInfinite && phaseRecurringMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING) {
                minPeriodDiffBasePlan = basePlan
                minPeriodDiffWithPhaseInfinite = absDiff
            }
            if (absDiff < minPeriodDiffAny && phaseRecurringMode != ProductDetails.RecurrenceMode.NON_RECURRING) {
                minPeriodDiffAnyPlan = basePlan
                minPeriodDiffAny = absDiff
            }
        }
    }
    // Prefers an infinitely recurring phase with the closest period. Failing that, any recurring
    // phase with the closest period. Failing that, the first base plan.
    val selectedBasePlan: ProductDetails.SubscriptionOfferDetails =
        minPeriodDiffBasePlan ?: minPeriodDiffAnyPlan ?: basePlans.first()

    val discountOffers = filter { it.offerId.isNullOrBlank().not() }
        .filter { it.basePlanId == selectedBasePlan.basePlanId }

    // Lazy so that pricing phases are only parsed when a trial is requested
    val trialOffers = discountOffers.asSequence().filter {
        val pricingPhases = it.pricingPhases.pricingPhaseList
        pricingPhases.any { pricingPhase ->
            Period.parse(pricingPhase.billingPeriod).days == trialPeriodDays
        }
    }

    // A trial offer is only considered when trialAvailable is true. Otherwise the first discount
    // offer is used, or else the base plan itself.
    val selectedOffer: ProductDetails.SubscriptionOfferDetails =
        (if (trialAvailable) trialOffers.firstOrNull() else null)
            ?: discountOffers.firstOrNull()
            ?: selectedBasePlan

    return selectedOffer
}
