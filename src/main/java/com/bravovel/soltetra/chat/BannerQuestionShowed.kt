package com.bravovel.soltetra.chat

/**
 * Помечает в сервисе баннеров баннер с вопросом как показанный.
 */
internal suspend fun ChatViewModel.bannerQuestionShowed(bannerId: Long) {
    // Chat state is not changed here; only the banner service records the display.
    bannerService.showBanner(bannerId)
}
