/*
 * Orders questions packages by ordinalNumber ascending, so lower ordinals sort first and equal
 * ordinals compare as zero.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.Product

internal class QuestionsPackageOrdinalComparator : Comparator<Product.QuestionsPackage> {
    override fun compare(first: Product.QuestionsPackage, second: Product.QuestionsPackage): Int =
        compareValues(first.ordinalNumber, second.ordinalNumber)
}
