package com.bravovel.soltetra.rectification

/**
 * Load state of the questionnaire form screen: [Loading], [Loaded] or [Fail].
 */
sealed class RectificationFormLoadState
