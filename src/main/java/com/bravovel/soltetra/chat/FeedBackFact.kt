/*
 * Data holder for a single message id, equal whenever the ids match.
 */
package com.bravovel.soltetra.chat

internal data class FeedBackFact(val messageId: String)
