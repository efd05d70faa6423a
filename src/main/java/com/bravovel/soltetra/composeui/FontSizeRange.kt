package com.bravovel.soltetra.composeui

import androidx.compose.ui.unit.TextUnit

/** The smallest and the largest size auto-resized text may take. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit)
