/*
 * Stateless OneOffEvent singleton; every reference shares one instance with no data.
 */
package com.bravovel.soltetra

object NavToBirthChart : OneOffEvent()
