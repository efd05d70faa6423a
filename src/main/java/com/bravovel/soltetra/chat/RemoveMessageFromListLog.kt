/*
 * Builds a lazily evaluated log message naming the list index that is being removed.
 */
package com.bravovel.soltetra.chat

fun RemoveMessageFromListLog(indexForRemove: Int): () -> String =
    { "Remove message from list by index = $indexForRemove" }
