/*
 * Singleton ConfirmationAction subclass; every reference points to the same instance.
 */
package com.bravovel.soltetra.question

object AskAnotherQuestion : ConfirmationAction()
