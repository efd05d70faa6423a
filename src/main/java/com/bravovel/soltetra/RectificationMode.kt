package com.bravovel.soltetra

/**
 * value is the integer code: 0 for DISABLE, 1 for AVAILABLE.
 */
enum class RectificationMode(val value: Int) {
    DISABLE(0),
    AVAILABLE(1);

    companion object
}
