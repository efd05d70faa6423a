/*
 * A stateless singleton Header case that marks a billing error.
 */
package com.bravovel.soltetra.questionpacks

object BillingError : Header()
