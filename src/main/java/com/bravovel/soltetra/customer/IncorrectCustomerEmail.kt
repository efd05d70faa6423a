/*
 * Profile one-off event that can chain a following event through nextAlert.
 */
package com.bravovel.soltetra.customer

internal data class IncorrectCustomerEmail(
    override val nextAlert: ProfileOneOffEvent? = null
) : ProfileOneOffEvent
