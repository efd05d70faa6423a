/*
 * Support message record whose fields, except isConfirmed, may all be null.
 */
package com.bravovel.soltetra.customersupport

import java.time.Instant

data class CustomerSupportRequest constructor(val id: Long?, val isConfirmed: Boolean, val customerEmail: String?, val body: String?, val sendDate: Instant?)
