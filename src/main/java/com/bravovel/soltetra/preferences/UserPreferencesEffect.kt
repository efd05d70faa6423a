package com.bravovel.soltetra.preferences

/**
 * One-off effects of the settings screen (UserPreferencesViewModel.effects): close, the promo code's
 * outcome and the billing portal link to open.
 */
sealed interface UserPreferencesEffect
