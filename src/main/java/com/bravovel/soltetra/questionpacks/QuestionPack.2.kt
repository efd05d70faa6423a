package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.server.Product

import java.time.Instant

fun Product.QuestionsPackage.toQuestionPackEntity(
    syncDate: Instant,
    productType: QuestionPackEntity.ProductType
): QuestionPackEntity {
    // Server flags become stored values: readSubscription keeps syncDate when set, any deleteDate
    // marks the pack deleted, and a null priceOptionsScreen counts as true.
    return QuestionPackEntity(
        id = id,
        storeProductId = storeProductId,
        questionCount = questionsCount,
        title = text,
        discountDescription = discountDescription,
        readSubscription = if (readSubscription) syncDate else null,
        updateTime = syncDate,
        isDeleted = deleteDate != null,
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
