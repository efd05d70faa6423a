/*
 * A stateless singleton QuestionPackOneOffEvent that marks a pending purchase that is still in
 * progress.
 */
package com.bravovel.soltetra.questionpacks

object PendingPurchaseInProgress : QuestionPackOneOffEvent()
