/*
 * Runs the paywall purchase flow and stores the paywall's server-driven texts and scales. Buy
 * calls go through BillingService, and each outcome is emitted to a shared state flow as a
 * failure, a purchase or a user cancel. FinishFlow states end the flow: the init collector answers
 * each one by cancelling the children of paywallServiceScope, which hold the open/close observers
 * that setNewPaywallContext starts, so each new paywall needs a new setNewPaywallContext call.
 * Texts and scales arrive through consume, go into PaywallPrefs, and are read back by
 * getCurrentPaywallConfig and observePaywallConfig.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.BillingUnavailableException
import com.bravovel.soltetra.billing.ItemAlreadyOwnedException
import com.bravovel.soltetra.billing.PendingItemInProgressException
import com.bravovel.soltetra.billing.PurchaseDao
import com.bravovel.soltetra.billing.SubscriptionNotSupported
import com.bravovel.soltetra.billing.SubscriptionReplacementNotSupported
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.nextactions.isBundle
import com.bravovel.soltetra.nextactions.isSubscription
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.server.PaywallScreen
import com.bravovel.soltetra.server.ProfilePaywallScreen
import com.bravovel.soltetra.subscriptions.SubscriptionEntity
import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState.BillingFail
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState.FinishFlow
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging
import splitties.preferences.edit

class PaywallServiceImpl(
    private val purchaseDao: PurchaseDao,
    private val appScope: AppScope,
    private val readPurchaseOfferService: ReadPurchaseOfferService,
    private val billingService: BillingService,
) : PaywallService, ChangesListener {

    private val log = KotlinLogging.logger { }
    /**
     * Holds the context from the last setNewPaywallContext call; each buy call reads it once at
     * its start, so the questionUuid in PurchasedAndSend is the one that was current when the
     * purchase began.
     */
    private val paywallContextFlow = MutableStateFlow(PaywallContext())

    /**
     * Child scope whose SupervisorJob is tied to appScope's job: one failing observer does not
     * cancel its siblings, cancelling appScope cancels it, and cancelChildren stops the launched
     * jobs while leaving the scope usable for the next context.
     */
    private val paywallServiceScope = CoroutineScope(
        context = appScope.coroutineContext + SupervisorJob(appScope.coroutineContext.job)
    )

    /**
     * Made with no replay and no buffer, so emit suspends until every current subscriber has taken
     * the value, and a value emitted while nobody is subscribed is lost.
     */
    private val paywallStateFlow = MutableSharedFlow<PaywallFlowState>()
    /**
     * Timestamps of paywall close and open events, with the same emit rules, so events sent before
     * setNewPaywallContext starts its collectors are dropped.
     */
    private val paywallClosedFlow = MutableSharedFlow<Instant>()
    private val paywallOpenedFlow = MutableSharedFlow<Instant>()
    /**
     * True only while a buy call is between its start and its finally block; the open/close
     * observers combine with it, so each change delivers the latest open or close event again.
     */
    private val billingStartedFlow = MutableStateFlow(false)

    /**
     * Collected in appScope, not paywallServiceScope, so this collector outlives the cancellation
     * it performs and sees every later FinishFlow.
     */
    init {
        paywallStateFlow
            .filterIsInstance<PaywallFlowState.FinishFlow>()
            .onEach {
                log.info { "finish paywall flow: ${it::class.simpleName} $it" }

                paywallServiceScope.coroutineContext.cancelChildren()
            }
            .launchIn(appScope)
    }
    /**
     * @param buyOnChatScreen tells us what screen was opened when we trying to buy some product.
     */
    override suspend fun buyProduct(
        storeProductId: String,
        buyOnChatScreen: Boolean
    ): PaywallFlowState.BillingFail? {
        // The billing flag is set before the store call and cleared in finally, so it also drops
        // back to false when the call throws or is cancelled.
        return try {
            billingStartedFlow.value = true
            val paywallContext = paywallContextFlow.value

            log.info { "buy product, id = $storeProductId" }
            val buyResult: BillingBuyResult = billingService.buyInApp(storeProductId)

            return when (buyResult) {
                is BillingBuyResult.Error -> {
                    // Known billing exceptions map to their own failure states; any other error
                    // becomes UnknownBillingFailure, so the caller always gets a non-null failure
                    // on this branch.
                    val billingFailure = when  (val exception = buyResult.error) {
                        is BillingUnavailableException -> BillingFail.BillingNotAvailable(
                            billingError = exception
                        )
                        is PendingItemInProgressException -> BillingFail.PendingPurchaseInProgress(
                            billingError = exception
                        )
                        is ItemAlreadyOwnedException -> BillingFail.ItemAlreadyOwned(
                            billingError = exception
                        )
                        else -> BillingFail.UnknownBillingFailure(
                            billingError = exception
                        )
                    }

                    paywallStateFlow.emit(billingFailure)

                    // On the chat screen a failure also ends the flow with FinishFlow.Fail, which
                    // stops the context observers through the init collector; on other screens
                    // only the failure state is emitted and the flow keeps running.
                    if (buyOnChatScreen) {
                        val failFinish = FinishFlow.Fail(billingFailure)
                        paywallStateFlow.emit(failFinish)
                    }

                    return billingFailure
                }
                BillingBuyResult.Success -> {
                    paywallStateFlow.emit(PaywallFlowState.Purchased)

                    // Purchased is emitted before the wait so subscribers can react at once, and
                    // PurchasedAndSend only after pending purchases have been processed.
                    billingService.waitPendingPurchasesProcessing()
                    log.info { "buyProduct - pending purchases processed" }

                    paywallStateFlow.emit(PaywallFlowState.FinishFlow.PurchasedAndSend(paywallContext.questionUuid))

                    return null
                }
                BillingBuyResult.UserCanceled -> {
                    paywallStateFlow.emit(PaywallFlowState.BillingUserCancel(buyOnChatScreen))

                    return null
                }
            }

        } finally {
            billingStartedFlow.value = false
        }
    }

    override suspend fun buySubscription(
        subscriptionOffer: SubscriptionOffer,
    ): PaywallFlowState.BillingFail? {
        // The offer must be a SubscriptionEntity; any other implementation makes this cast throw
        // ClassCastException before billing starts.
        return buySubscriptionInternal(
            subscription = subscriptionOffer as SubscriptionEntity,
            buyOnChatScreen = false
        )
    }

    /**
     * @param buyOnChatScreen tells us what screen was opened when we trying to buy some product.
     */
    override suspend fun buySubscription(
        id: Int,
        buyOnChatScreen: Boolean,
    ): PaywallFlowState.BillingFail? {
        val paywallContext = paywallContextFlow.value
        // Secondary subscriptions come first, so if both lists hold the same id the secondary
        // entry is bought; items that are not SubscriptionEntity are skipped.
        val productIds = paywallContext.secondarySubscriptions + paywallContext.primarySubscriptions

        val subscription = productIds
            .filterIsInstance<SubscriptionEntity>()
            .firstOrNull { it.id == id }

        // An unknown id and a subscription without a store product id both reach the else branch
        // and are reported like a billing error, as UnknownBillingFailure.
        if (subscription?.storeProductId != null) {
            return buySubscriptionInternal(subscription, buyOnChatScreen)

        } else {
            val failFlowState = PaywallFlowState.BillingFail.UnknownBillingFailure(
                IllegalStateException("Not storeProductId for subscription with id = $id")
            )
            paywallStateFlow.emit(failFlowState)

            if (buyOnChatScreen) {
                paywallStateFlow.emit(
                    PaywallFlowState.FinishFlow.Fail(
                        failFlowState
                    )
                )
            }

            return failFlowState
        }
    }

    private suspend fun buySubscriptionInternal(
        subscription: SubscriptionEntity,
        buyOnChatScreen: Boolean,
    ): PaywallFlowState.BillingFail? {
        return try {
            billingStartedFlow.value = true
            val paywallContext = paywallContextFlow.value
            val googleProductId = subscription.storeProductId

            log.info { "buy subscription, id = $googleProductId" }
            // replaceProductIds is passed along so the store call can treat the purchase as a
            // replacement of those products.
            val buyResult = billingService.buySubscription(googleProductId, subscription.replaceProductIds)

            return when (buyResult) {
                is BillingBuyResult.Error -> {
                    // Unlike buyProduct, an unavailable billing service maps to
                    // SignInToGoogleAccount here, and the SubscriptionReplacementNotSupported type
                    // or the SubscriptionNotSupported value (matched by equality, not by type)
                    // maps to UpdateVersionOS.
                    val billingFailure = when  (val exception = buyResult.error) {
                        is BillingUnavailableException -> BillingFail.Subscription.SignInToGoogleAccount(
                            billingError = exception
                        )
                        is PendingItemInProgressException -> BillingFail.PendingPurchaseInProgress(
                            billingError = exception
                        )
                        is ItemAlreadyOwnedException -> BillingFail.ItemAlreadyOwned(
                            billingError = exception
                        )
                        is SubscriptionReplacementNotSupported,
                        SubscriptionNotSupported -> BillingFail.Subscription.UpdateVersionOS(
                            billingError = exception
                        )
                        else -> BillingFail.UnknownBillingFailure(
                            billingError = exception
                        )
                    }

                    paywallStateFlow.emit(billingFailure)

                    if (buyOnChatScreen) {
                        val failFinish = FinishFlow.Fail(billingFailure)
                        paywallStateFlow.emit(failFinish)
                    }

                    return billingFailure
                }
                BillingBuyResult.Success -> {
                    paywallStateFlow.emit(PaywallFlowState.Purchased)

                    billingService.waitPendingPurchasesProcessing()
                    log.info { "buySubscription - pending purchases processed" }

                    paywallStateFlow.emit(PaywallFlowState.FinishFlow.PurchasedAndSend(paywallContext.questionUuid))

                    return null
                }
                BillingBuyResult.UserCanceled -> {
                    paywallStateFlow.emit(PaywallFlowState.BillingUserCancel(buyOnChatScreen))

                    return null
                }
            }

        } finally {
            billingStartedFlow.value = false
        }
    }

    /**
     * Every field is overwritten on each call: a missing paywall or screen sets texts to null and
     * scales to 1f, and a scale that is not above zero also becomes 1f, so 0f and -2f store 1f
     * while 1.5f stays 1.5f.
     */
    override suspend fun consume(changes: Changes) {
        PaywallPrefs.edit {
            primaryHeader = changes.paywall?.primaryScreen?.header
            primaryButtonName = changes.paywall?.primaryScreen?.buttonName
            secondaryHeader = changes.paywall?.secondaryScreen?.header
            secondaryButtonName = changes.paywall?.secondaryScreen?.buttonName

            primaryButtonHeightScale = changes.paywall?.primaryScreen?.buttonHeightScale?.takeIf { it > 0f } ?: 1f
            primaryButtonFontSizeScale = changes.paywall?.primaryScreen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1f
            secondaryButtonHeightScale = changes.paywall?.secondaryScreen?.buttonHeightScale?.takeIf { it > 0f } ?: 1f
            secondaryButtonFontSizeScale = changes.paywall?.secondaryScreen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1f

            profileHeader = changes.paywall?.profileScreen?.header
            profileButtonName = changes.paywall?.profileScreen?.buttonName
            profileInactiveButtonName = changes.paywall?.profileScreen?.buttonNameInactive
            profileButtonFontSizeScale = changes.paywall?.profileScreen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1f
            profileButtonHeightScale = changes.paywall?.profileScreen?.buttonHeightScale?.takeIf { it > 0f } ?: 1f
        }
    }

    /**
     * The profile screen takes its arguments in a different order from the other two: height scale
     * before font size scale, then the inactive button name.
     */
    override fun getCurrentPaywallConfig(): Paywall = Paywall(
        PaywallScreen(
            PaywallPrefs.primaryHeader,
            PaywallPrefs.primaryButtonName,
            PaywallPrefs.primaryButtonHeightScale,
            PaywallPrefs.primaryButtonFontSizeScale
        ),
        PaywallScreen(
            PaywallPrefs.secondaryHeader,
            PaywallPrefs.secondaryButtonName,
            PaywallPrefs.secondaryButtonHeightScale,
            PaywallPrefs.secondaryButtonFontSizeScale
        ),
        ProfilePaywallScreen(
            PaywallPrefs.profileHeader,
            PaywallPrefs.profileButtonName,
            PaywallPrefs.profileButtonHeightScale,
            PaywallPrefs.profileButtonFontSizeScale,
            PaywallPrefs.profileInactiveButtonName,
        )
    )

    override val isTransactional = false

    override suspend fun markRead(id: Int) {
        readPurchaseOfferService.readPurchaseOffer(id)
    }

    /**
     * Rebuilds the config from PaywallPrefs through flowPreferences over PaywallPrefs.prefs,
     * dropping null results.
     */
    override fun observePaywallConfig(): Flow<Paywall> = flowPreferences(PaywallPrefs::prefs) {
        getCurrentPaywallConfig()
    }.filterNotNull()

    override fun observePaywallContext(): StateFlow<PaywallContext> = paywallContextFlow

    /**
     * Subscribers get only the states emitted after they subscribe, since the flow keeps no
     * replay.
     */
    override fun observePaywallFlowState() = paywallStateFlow

    override suspend fun onCancelPaywalls() {
        // Through the init collector this also cancels the current context's open/close observers.
        paywallStateFlow.emit(PaywallFlowState.FinishFlow.Cancelled)
    }

    override fun paywallClosed() {
        // Launched so the caller does not wait on emit, which suspends until both close observers
        // take the timestamp; when no context observers are running, the event is dropped.
        appScope.launch {
            paywallClosedFlow.emit(Instant.now())
        }
    }

    override fun paywallOpened() {
        // Same as paywallClosed, but only the merged open/close observer subscribes to open
        // events.
        appScope.launch {
            paywallOpenedFlow.emit(Instant.now())
        }
    }

    override fun setNewPaywallContext(paywallContext: PaywallContext) {
        // cancel all childrens coroutines as there are attaches to only previous paywallContext:
        paywallServiceScope.coroutineContext.cancelChildren()

        // Counts the screens that have something to show, from 0 to 2; for example a bundle
        // primary mode with two bundle products and a subscription secondary mode with an empty
        // secondary list gives 1.
        val paywallScreensCount = with(paywallContext) {
            val hasPrimaryScreen = (purchaseSchemeMode?.isBundle == true && bundleProducts.isNotEmpty())
                    || (purchaseSchemeMode.isSubscription && primarySubscriptions.isNotEmpty())
            val hasSecondaryScreen = (purchaseSchemeSecondaryMode?.isBundle == true && bundleProducts.isNotEmpty())
                    || (purchaseSchemeSecondaryMode.isSubscription && secondarySubscriptions.isNotEmpty())

            listOf(hasPrimaryScreen, hasSecondaryScreen).count { it }
        }

        // logic for opened
        val openedAtList = mutableSetOf<Instant>()
        // each event is paired with a flag telling whether the paywall was opened (true) or closed (false)
        merge(
            paywallClosedFlow.map { closedAt -> closedAt to false },
            paywallOpenedFlow.map { openedAt -> openedAt to true },
        )
            .combine(billingStartedFlow) { (localAt, isOpened), isBillingStarted ->
                Triple(localAt, isOpened, isBillingStarted)
            }
            .mapLatest { (localAt, isOpened, isBillingStarted) ->
                val paywallLog = "paywall localAt: $localAt, isOpened: $isOpened, isBillingStarted: $isBillingStarted"
                log.info { paywallLog }

                // True only when both screens exist.
                val firstPaywallAlive = paywallScreensCount > 1
                // A timestamp already in the set means the same open event is being delivered
                // again because billingStartedFlow changed, not that the paywall opened anew.
                val isFromPaywall = localAt in openedAtList && isBillingStarted.not()

                // Trace with two screens: an open at T1 is recorded; a buy sets the flag, and the
                // redelivered pair is skipped because billing is running; when the flag clears, T1
                // comes again with billing off, so it is removed and the flow finishes as
                // Cancelled.
                if (firstPaywallAlive && isOpened && isFromPaywall) {
                    openedAtList -= localAt

                    withContext(NonCancellable) { paywallStateFlow.emit(PaywallFlowState.FinishFlow.Cancelled) }
                }

                // Each open is recorded, including one that was just removed above; the set
                // ignores duplicates.
                if (isOpened) {
                    openedAtList += localAt
                }
            }
            .launchIn(paywallServiceScope)

        // logic for closed
        paywallClosedFlow.combine(billingStartedFlow) { closedAt, isBillingStarted -> Pair(closedAt, isBillingStarted) }
            .debounce(timeoutMillis = 100)
            .onEach { (closedAt, isBillingStarted) ->
                val paywallLog = "paywall popup closedAt: $closedAt, isBillingStarted: $isBillingStarted"
                log.info { paywallLog }

                // The debounce lets only a close that has held for 100 ms get here, so a buy
                // started right after a close replaces it with a pair that returns on the billing
                // check. The close is ignored when there are two screens, while billing runs, or
                // when no open has been recorded.
                if (paywallScreensCount > 1
                    || isBillingStarted
                    || openedAtList.isEmpty()) return@onEach

                // Clearing the recorded opens means a later redelivery of the same close returns
                // at the isEmpty check instead of cancelling again.
                openedAtList.clear()
                // The FinishFlow collector above cancels this emitter; a cancelled emit would take
                // the state back from the subscribers that have not got it yet.
                withContext(NonCancellable) { paywallStateFlow.emit(PaywallFlowState.FinishFlow.Cancelled) }
            }
            .launchIn(paywallServiceScope)

        // The new context is published from a launched coroutine, so paywallContextFlow shows it
        // only once that coroutine runs, after the observers above have been started.
        appScope.launch {
            paywallContextFlow.value = paywallContext
        }

        // This collector only logs store product updates, and it is cancelled together with the
        // other observers of this context.
        purchaseDao.observeActualStoreProducts()
            .filterNotNull()
            .onEach { storeProducts ->
                log.info { "actual store products updated: $storeProducts" }
            }
            .launchIn(paywallServiceScope)
    }
}
