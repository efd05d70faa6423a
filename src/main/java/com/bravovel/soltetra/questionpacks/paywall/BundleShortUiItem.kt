/*
 * Wraps a QuestionPack together with a selection flag and an optional per-question price string,
 * and passes every QuestionPack member through to the wrapped product. Equality, hash code and
 * string form are written by hand and cover all three constructor values.
 */
package com.bravovel.soltetra.questionpacks.paywall

import com.bravovel.soltetra.questionpacks.QuestionPack

class BundleShortUiItem(
    val isSelected: Boolean,
    val perQuestionPrice: String?,
    val product: QuestionPack
) : QuestionPack by product {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleShortUiItem) return false

        if (isSelected != other.isSelected) return false
        if (perQuestionPrice != other.perQuestionPrice) return false
        if (product != other.product) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        // A null price adds 0 to the hash, which agrees with equals treating two null prices as
        // equal.
        result = 31 * result + (perQuestionPrice?.hashCode() ?: 0)
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "BundleShortUiItem(isSelected=$isSelected, perQuestionPrice=$perQuestionPrice, product=$product)"
    }
}
