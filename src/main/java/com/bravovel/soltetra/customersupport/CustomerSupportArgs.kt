/*
 * Serializable holder for the optional email body and metadata passed to the customer support
 * screen.
 */
package com.bravovel.soltetra.customersupport

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CustomerSupportArgs(
    val emailBody: String? = null,
    val metaData: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -119
    }
}
