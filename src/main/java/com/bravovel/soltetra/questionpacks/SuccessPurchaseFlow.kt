/*
 * Single shared QuestionPackOneOffEvent instance that carries no data, so every emission is
 * identical.
 */
package com.bravovel.soltetra.questionpacks

object SuccessPurchaseFlow : QuestionPackOneOffEvent()
