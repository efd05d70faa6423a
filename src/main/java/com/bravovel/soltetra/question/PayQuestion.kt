/*
 * Stateless ConfirmationAction singleton; callers can match it with is or ==.
 */
package com.bravovel.soltetra.question

object PayQuestion : ConfirmationAction()
