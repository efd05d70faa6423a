package com.bravovel.soltetra.appcustomeraction

/**
 * What an action was done on: the chat message and its button text. Stored flattened in the
 * chatMessageId and buttonText columns.
 */
data class ActionParams(
    @JvmField val chatMessageId: Long?,
    @JvmField val buttonText: String?,
)
