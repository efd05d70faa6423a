package com.bravovel.soltetra.chat.pseudoblur

/**
 * Marks the text that CustomTextView covers with PseudoBlurDrawables, one per line of the span.
 */
class PseudoBlurSpan
