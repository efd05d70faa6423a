/*
 * Serializable argument holder whose only field, messageId, is nullable and defaults to null.
 */
package com.bravovel.soltetra.rectification

import java.io.Serializable

data class RectificationArgs(
    /**
     * Optional
     */
    val messageId: String? = null
) : Serializable {

    companion object
}
