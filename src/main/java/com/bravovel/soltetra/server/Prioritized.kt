package com.bravovel.soltetra.server

/** Provides a priority value. */
interface Prioritized {
    /**
     * Declared as Short, so values range from -32768 to 32767.
     */
    val priority: Short
}
