/*
 * Builds a header that plays a Lottie animation loaded from a raw resource when the view is
 * constructed. Loading runs as a task, and its listener applies the composition to the animation
 * view when it becomes available. Failures, whether in starting the load or in applying the
 * result, are logged as warnings instead of being thrown.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemSecondarySubscriptionHeaderBinding
import mu.KotlinLogging

class SecondarySubscriptionHeaderView(context: Context) : FrameLayout(context) {
    private val log = KotlinLogging.logger { }

    /**
     * `binding` is declared before `init`, so it already exists if the Lottie listener runs during
     * construction.
     */
    private val binding: ItemSecondarySubscriptionHeaderBinding =
        ItemSecondarySubscriptionHeaderBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false
        )

    init {
        // The outer `runCatching` covers errors raised while starting the load. The inner one
        // covers errors inside the listener, which can run after the constructor returns.
        runCatching {
            LottieCompositionFactory.fromRawRes(
                context,
                R.raw.subscription_secondary_offer_animation,
            ).addListener { composition ->
                runCatching {
                    // On API 25 and below, the animation is forced to software rendering before
                    // the composition is set.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                        binding.secondaryAnimationBlock.setRenderMode(RenderMode.SOFTWARE)
                    }
                    binding.secondaryAnimationBlock.setComposition(composition)
                }.onFailure {
                    log.warn(it) { "Error setComposition" }
                }
            }
        }.onFailure {
            log.warn(it) { "Error LottieCompositionFactory.fromRawRes" }
        }
        // The root is added only after the load has been requested.
        addView(binding.root)
    }
}
