/*
 * Stateless ConfirmationAction singleton, compared by identity since it holds no data.
 */
package com.bravovel.soltetra.question

object CompleteQuestion: ConfirmationAction()
