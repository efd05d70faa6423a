package com.bravovel.soltetra

/**
 * A product's discount description ("30") is shown as a badge only when the server gave one.
 */
fun String?.showDiscount(): Boolean = !isNullOrBlank()
