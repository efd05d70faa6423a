/*
 * Defines the read-only shape of a question pack and maps a server Product.QuestionsPackage to a
 * stored QuestionPackEntity. The mapping uses the given syncDate as the sync time, and also as the
 * read time when readSubscription is set. A non-null deleteDate becomes the deleted flag.
 */
package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.server.Product
import java.time.Instant

interface QuestionPack {
    val id: Int
    val storeProductId: String
    val questionCount: Int
    val productType: QuestionPackEntity.ProductType
    val status: QuestionPackEntity.Status?
    val isRead: Boolean
    val firstDescriptionLine: String?
    val secondDescriptionLine: String?
    val thirdDescriptionLine: String?
    val discountDescription: String?
    val selectedByDefault: Boolean
    val price: String?
}

fun Product.QuestionsPackage.toQuestionPackEntity(
    syncDate: Instant,
    productType: QuestionPackEntity.ProductType
): QuestionPackEntity {
    return QuestionPackEntity(
        id = id,
        storeProductId = storeProductId,
        questionCount = questionsCount,
        text = text,
        discountDescription = discountDescription,
        readDate = if (readSubscription) syncDate else null,
        syncDate = syncDate,
        deleted = deleteDate != null,
        firstDescriptionLine = firstDescriptionLine,
        secondDescriptionLine = secondDescriptionLine,
        thirdDescriptionLine = thirdDescriptionLine,
        ordinal = ordinalNumber,
        priceOptionsScreen = priceOptionsScreen ?: true,
        productType = productType,
        purpose = purpose,
        selectedByDefault = selectedByDefault,
    )
}
