/*
 * Returns a logging lambda that does nothing when it is invoked.
 */
package com.bravovel.soltetra.chat

fun NoOpLog(): () -> Unit = {}
