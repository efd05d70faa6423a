/*
 * Stateless OneOffEvent singleton; all uses share the same instance and carry nothing.
 */
package com.bravovel.soltetra

object NavToHoroscope : OneOffEvent()
