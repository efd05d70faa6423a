/*
 * Private supplier of the fixed log text for an incorrect email.
 */
package com.bravovel.soltetra.customer

private val logWrongEmailMessage = { "incorrect email" }
