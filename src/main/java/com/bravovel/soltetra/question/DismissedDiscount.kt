/*
 * Stateless ConfirmationAction singleton, distinct from Dismissed though neither carries data.
 */
package com.bravovel.soltetra.question

object DismissedDiscount : ConfirmationAction()
