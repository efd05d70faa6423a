/*
 * Builds a lazily evaluated log message reporting the planned timer delay.
 */
package com.bravovel.soltetra.chat

fun PlanTimerLog(delayForNearestMessage: Long): () -> String =
    { "Plan timer with delay $delayForNearestMessage" }
