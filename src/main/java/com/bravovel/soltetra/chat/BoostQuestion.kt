package com.bravovel.soltetra.chat

/**
 * Функция для покупки буста вопроса.
 */
internal suspend fun ChatViewModel.boostQuestion(): Unit? {
    val productStoreId = appConfigSource.current.boostProductStoreId ?: return null // config doesn't have optional boostId. ignore purchase
    val result = chatService.boostQuestion(productStoreId)
    handleBillingErrorIfNeeded(result)
    // Null means no boost product is configured; Unit means a purchase was attempted.
    return Unit
}
