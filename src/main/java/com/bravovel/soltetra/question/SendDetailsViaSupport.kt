/*
 * A stateless singleton subtype of ConfirmationAction that carries no data.
 */
package com.bravovel.soltetra.question

object SendDetailsViaSupport : ConfirmationAction()
