package com.bravovel.soltetra.chat

import com.airbnb.lottie.LottieCompositionFactory
import com.bravovel.soltetra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.warmUpLottieCompositionCache() {
  // Loads the gift animation off the main thread so it is cached before it is shown.
  withContext(Dispatchers.IO) {
    val context = requireContext()
    // Failures are ignored, so warmUpLottie below always runs.
    runCatching {
      // Loaded under the resource's own cache key, so later loads of this resource reuse the
      // cached result.
      LottieCompositionFactory.fromRawResSync(context, R.raw.gift)
        .value
    }.getOrNull()
  }
  viewModel.warmUpLottie()
}
