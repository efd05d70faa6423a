/*
 * Stateless OneOffEvent singleton; one shared instance, so equality is identity.
 */
package com.bravovel.soltetra

object NavToQuote : OneOffEvent()
