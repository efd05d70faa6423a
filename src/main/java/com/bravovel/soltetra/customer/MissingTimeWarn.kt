/*
 * A one-off profile event that carries whether time rectification is enabled.
 */
package com.bravovel.soltetra.customer

data class MissingTimeWarn(val rectificationEnabled: Boolean): ProfileOneOffEvent
