/*
 * A Mavericks view model for a question-pack bundle paywall. On creation it reports the paywall as
 * opened and subscribes to non-null paywall contexts, turning each one into priced product rows
 * with one row selected. Further state subscriptions derive the footer flag and the screen texts,
 * using the primary or secondary screen config as chosen by configure. User actions select a row,
 * buy the selected product or mark rows read through PaywallService. The screen is ended by
 * publishing Close, and onCleared reports the paywall as closed.
 */
package com.bravovel.soltetra.questionpacks.paywall

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpener
import com.bravovel.soltetra.questionpacks.QuestionPackEntity
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import mu.KotlinLogging

public class PaywallBundleShort1ViewModel(
    initialState: PaywallBundleShort1State,
    private val priceNormalization: PriceNormalization,
    private val paywallService: PaywallService,
    // secondary paywall
    private val secondaryPaywallOpener: SecondaryPaywallOpener,
) : MavericksViewModel<PaywallBundleShort1State>(initialState) {

    private val log = KotlinLogging.logger {}

    /**
     * One-shot events for the screen to observe; Close is published only from
     * navigateToNextPaywallOrClose.
     */
    public val effects: Effects<Close> = effects()

    init {
        // Paired with paywallClosed in onCleared.
        paywallService.paywallOpened()
        // Nulls from the service are dropped, so loadProducts runs once for each real context it
        // emits.
        loadProducts(paywallService.observePaywallContext().filterNotNull())

        // The footer follows whether the selected product is a package.
        onEach(PaywallBundleShort1State::selectedProduct) { product ->
            setState {
                // A null selection gives false, since PACKAGE is compared against a null
                // productType.
                copy(isSelectedPackageProduct = QuestionPackEntity.ProductType.PACKAGE == product?.productType)
            }
        }

        // Reruns whenever either value changes; with no paywallConfig, screen is null and every
        // field below takes its fallback.
        onEach(
            PaywallBundleShort1State::isPrimary,
            PaywallBundleShort1State::paywallContext,
        ) { isPrimary, context ->
            val screen = context.paywallConfig?.let {
                if (isPrimary) it.primaryScreen else it.secondaryScreen
            }
            setState {
                // For example, a header of "  " becomes null and a buttonHeightScale of 0f becomes
                // 1.0f.
                copy(
                    // Blank texts and non-positive scales fall back to the defaults
                    header = screen?.header?.takeIf { it.isNotBlank() },
                    buttonText = screen?.buttonName?.takeIf { it.isNotBlank() },
                    buttonHeightScale = screen?.buttonHeightScale?.takeIf { it > 0f } ?: 1.0f,
                    buttonFontSizeScale = screen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1.0f,
                )
            }
        }
    }

    /**
     * navigateToNextPaywallOrClose reads both values later, and the screen-text subscription
     * reacts to isPrimary.
     */
    public fun configure(uuid: String?, isPrimary: Boolean) {
        setState {
            copy(
                questionUuid = uuid,
                isPrimary = isPrimary,
            )
        }
    }

    /**
     * Builds the bundle list for every received [PaywallContext], with per-question prices.
     * The previously selected product is kept if still present, otherwise the default-selected
     * package, then the first package, is picked. An empty list leaves the paywall.
     */
    public fun loadProducts(paywallContexts: Flow<PaywallContext>) {
        paywallContexts.onEach { context ->
            val packages = context.bundleProducts
            if (packages.isEmpty()) {
                // execute launches this as a separate coroutine, so the block goes on and stores
                // the empty list with no selection.
                navigateToNextPaywallOrClose()
            }
            // Keyed by store id, so products that share one keep only the last product's question
            // count.
            val params = packages.associate {
                it.storeProductId to setOf(PriceCalculationAlgorithm.PerQuestion(it.questionCount))
            }
            val perQuestionNormalized = priceNormalization.normalizePrices(params)
            setState {
                // Priority: the current selection if its id is still in the list, then the first
                // default-selected package, then the first package. A list with no packages
                // therefore leaves selected null.
                val targetSelected = selectedProduct
                val selected = if (targetSelected != null) {
                    packages.firstOrNull { it.id == targetSelected.id }
                } else {
                    null
                }
                    ?: packages.firstOrNull {
                        it.productType == QuestionPackEntity.ProductType.PACKAGE && it.selectedByDefault
                    }
                    ?: packages.firstOrNull { it.productType == QuestionPackEntity.ProductType.PACKAGE }
                // A row's perQuestionPrice is null when normalization gave no PER_QUESTION entry
                // for its store id.
                copy(
                    products = packages.map { product ->
                        BundleShortUiItem(
                            isSelected = product.id == selected?.id,
                            perQuestionPrice = perQuestionNormalized[product.storeProductId]
                                ?.get(PriceCalculationEnum.PER_QUESTION)?.price,
                            product = product,
                        )
                    },
                    selectedProduct = selected,
                    paywallContext = context,
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A primary paywall opens the secondary one if needed; otherwise, or on a secondary
     * paywall, the paywalls are canceled and the screen closes.
     */
    fun navigateToNextPaywallOrClose() = suspend close@{
        // Latest state, so isPrimary and paywallContext reflect configure and the last load.
        val state = awaitState()
        if (!state.isPrimary) {
            withContext(NonCancellable) { onCancelFlow() }
            effects.publish(Close)
            return@close
        }
        val openedSecondary = secondaryPaywallOpener.openSecondaryPaywallIfNeeded(
            state.questionUuid,
            state.paywallContext,
        )
        // Null and false both count as not opened, so the primary paywall then cancels and closes
        // like a secondary one.
        if (openedSecondary != true) {
            withContext(NonCancellable) { onCancelFlow() }
            effects.publish(Close)
        }
    }.execute { this }

    public fun onCancelFlow() = suspend {
        // NonCancellable lets the service call finish even if viewModelScope is cancelled while it
        // runs.
        withContext(NonCancellable) { paywallService.onCancelPaywalls() }
    }.execute { this }

    public fun onContinuePressed() = suspend {
        withContext(NonCancellable) {
            // Each missing step (no selection, no store id, a null purchase result) only logs and
            // returns.
            val product = awaitState().selectedProduct ?: run {
                log.info { "No product found" }
                return@withContext Unit
            }
            val productId = product.storeProductId ?: run {
                log.info { "No product found" }
                return@withContext Unit
            }
            // Every purchase from this paywall passes true as the second argument.
            paywallService.buyProduct(productId, true) ?: run {
                log.info { "No product found" }
            }
        }
    }.execute { this }

    /**
     * Rebuilds each row: rows whose product id matches item are selected and all others cleared,
     * with price and product carried over.
     */
    public fun onSelectItem(item: BundleShortUiItem) {
        setState {
            copy(
                products = products.map {
                    BundleShortUiItem(
                        isSelected = item.product.id == it.product.id,
                        perQuestionPrice = it.perQuestionPrice,
                        product = it.product,
                    )
                },
                selectedProduct = item.product,
            )
        }
    }

    /**
     * Marks a visible, still unread product as read once per paywall session.
     */
    public fun onVisible(item: BundleShortUiItem) = suspend {
        val state = awaitState()
        // readIds stops repeated visibility callbacks from marking the same product twice.
        if (!state.readIds.contains(item.product.id)) {
            val current = state.products.firstOrNull {
                // Products already flagged isRead are skipped and not added to readIds.
                it.product.id == item.product.id && it.product.isRead.not()
            }
            if (current != null) {
                log.info { "markRead ${item.product.id}" }
                paywallService.markRead(item.product.id)
                setState {
                    // Builds a new set instead of mutating the old one, so the state stays
                    // immutable.
                    copy(readIds = buildSet {
                        addAll(readIds)
                        add(item.product.id)
                    })
                }
            }
        }
    }.execute { this }

    /**
     * Reports the close before super.onCleared tears down the view model.
     */
    override fun onCleared() {
        paywallService.paywallClosed()
        super.onCleared()
    }

    /**
     * Lets Mavericks create this view model with Hilt-injected dependencies.
     */
    public companion object :
        MavericksViewModelFactory<PaywallBundleShort1ViewModel, PaywallBundleShort1State> by
        HiltMavericksViewModelFactory(PaywallBundleShort1ViewModel::class.java)
}
