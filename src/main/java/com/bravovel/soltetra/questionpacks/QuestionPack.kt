package com.bravovel.soltetra.questionpacks

/**
 * Read-only pack view; status and the description lines can be null, so callers must handle
 * absence.
 */
interface QuestionPack {
    fun getId(): Int
    fun getStoreProductId(): String
    fun getQuestionCount(): Int
    fun getProductType(): QuestionPackEntity.ProductType
    fun getStatus(): QuestionPackEntity.Status?
    fun isRead(): Boolean
    fun getFirstDescriptionLine(): String?
    fun getSecondDescriptionLine(): String?
    fun getThirdDescriptionLine(): String?
    fun getDiscountDescription(): String?
    fun getSelectedByDefault(): Boolean
}
