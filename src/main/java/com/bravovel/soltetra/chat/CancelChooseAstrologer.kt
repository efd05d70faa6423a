package com.bravovel.soltetra.chat

/**
 * Функция для отмены выбора астролога
 */
internal suspend fun ChatViewModel.cancelChooseAstrologer() {
    // Chat state is not changed here; the question service handles the cancellation.
    questionService.cancelChooseAstrologer()
}
