/*
 * Holds a private lambda that takes no arguments and does nothing.
 */
package com.bravovel.soltetra.customer

private val noop = { }
