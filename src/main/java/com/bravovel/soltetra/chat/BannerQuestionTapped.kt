/*
 * Fills the question input with the banner's recommended question, hides that banner, and then
 * clears the banner fields from state.
 */
package com.bravovel.soltetra.chat

/**
 * Функция для инициирования задавания пользователю вопроса из баннера
 */
internal suspend fun ChatViewModel.bannerQuestionTapped(recommendedQuestion: String, bannerId: Long) {
    val state = awaitState()
    // True only for ProfileWasCompleted with no profileValidationFail recorded.
    val hasProfileOrSkipped = state.profileStatus == ProfileWasCompleted && state.profileValidationFail == null

    onQuestionTextChanged(recommendedQuestion, true, hasProfileOrSkipped)
    bannerService.hideBanner(bannerId)
    setStateOf(BannerQuestionTappedReset)
}
