/*
 * Pairs a QuestionPack with an optional display price, delegating every QuestionPack member to the
 * wrapped pack.
 */
package com.bravovel.soltetra.questionpacks

data class QuestionPackUiItem(
    val priceToDisplay: String?,
    val questionPack: QuestionPack,
) : QuestionPack by questionPack
