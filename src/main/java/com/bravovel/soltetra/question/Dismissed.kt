/*
 * Stateless ConfirmationAction singleton; one shared instance serves every use.
 */
package com.bravovel.soltetra.question

object Dismissed : ConfirmationAction()
