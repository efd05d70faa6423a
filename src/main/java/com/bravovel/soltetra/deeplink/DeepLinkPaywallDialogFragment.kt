/*
 * Turns a deep link into an open paywall: it parses two purchase scheme modes from navigation
 * arguments, merges them with the current app config and with subscription, bundle, paywall-config
 * and per-question product lookups into a PaywallContext, registers that context with
 * PaywallService, then asks PaywallOpener to show it and pops this dialog when that fails.
 */
package com.bravovel.soltetra.deeplink

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.nextactions.PaywallOpener
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.withNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DeepLinkPaywallDialogFragment : Hilt_DeepLinkPaywallDialogFragment() {
    private val args by navArgs<DeepLinkPaywallDialogFragmentArgs>()

    @Inject lateinit var appConfigSource: AppConfigSource
    @Inject lateinit var paywallService: PaywallService
    @Inject lateinit var paywallOpener: PaywallOpener
    @Inject lateinit var questionPackService: QuestionPackService
    @Inject lateinit var subscriptionService: SubscriptionService
    @Inject lateinit var perQuestionProductService: PerQuestionProductService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val argsProvidedPrimary = ApplicationSettings.PurchaseSchemeMode.parseServerValue(args.purchaseSchemeMode)
        val argsProvidedSecondary =
            ApplicationSettings.PurchaseSchemeMode.parseServerValue(args.purchaseSchemeSecondaryMode)
        // A mode counts as provided only when parseServerValue returns non-null for it.
        val argsBothMissing = argsProvidedPrimary == null && argsProvidedSecondary == null

        // Back press and outside touches cannot dismiss the dialog, so the popBackStack below is
        // how it leaves when opening fails.
        isCancelable = false
        // Read once before the coroutine starts, so the scheme and both fallback modes come from
        // this one snapshot.
        val initialAppConfig = appConfigSource.current
        lifecycleScope.launch {
            // Config modes are used only when neither argument parsed; otherwise both modes come
            // from the arguments alone, so if only the primary parses, the secondary stays null
            // rather than taking the config's secondary mode. The context is stored in
            // PaywallService before the opener receives it.
            val paywallContext =
                PaywallContext(
                    purchaseScheme = initialAppConfig.purchaseScheme,
                    purchaseSchemeMode = (if (argsBothMissing) initialAppConfig.purchaseSchemeMode else null) ?: argsProvidedPrimary,
                    purchaseSchemeSecondaryMode = (if (argsBothMissing) initialAppConfig.purchaseSchemeSecondaryMode else null)
                        ?: argsProvidedSecondary,
                    primarySubscriptions = subscriptionService.getPrimarySubscriptions(),
                    secondarySubscriptions = subscriptionService.getSecondarySubscriptions(),
                    bundleProducts = questionPackService.getActualBundleProducts(),
                    paywallConfig = paywallService.getCurrentPaywallConfig(),
                    product = perQuestionProductService.findProduct(),
                ).also(paywallService::setNewPaywallContext)

            // Opening the paywall and any navigation run on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                // paywall could not be opened, go back
                if (!paywallOpener.openPaywall(paywallContext)) {
                    withNavController { popBackStack() }
                }
            }
        }
    }
}
