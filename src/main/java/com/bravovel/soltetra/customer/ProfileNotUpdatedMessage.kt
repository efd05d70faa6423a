/*
 * Function object that yields one fixed string on every call.
 */
package com.bravovel.soltetra.customer

internal object ProfileNotUpdatedMessage: () -> String  {
    override fun invoke() = "profile not updated"
}
