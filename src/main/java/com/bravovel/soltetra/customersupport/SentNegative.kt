/*
 * Declares SentNegative as a stateless singleton OneOffEvent.
 */
package com.bravovel.soltetra.customersupport

data object SentNegative : OneOffEvent
