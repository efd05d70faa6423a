/*
 * Supplies a fixed error message about the billing portal link.
 */
package com.bravovel.soltetra.preferences

object BillingPortalLinkErrorMessage : () -> String {
    override fun invoke(): String = "Can't open link to billing portal"
}
