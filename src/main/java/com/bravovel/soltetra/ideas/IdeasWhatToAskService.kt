/*
 * The contract for marking questions seen and observing unread counts and daily recommendations.
 */
package com.bravovel.soltetra.ideas

import kotlinx.coroutines.flow.Flow

interface IdeasWhatToAskService {
    fun markQuestionAsSeen()
    fun observeUnreadCount(): Flow<Int>
    fun todayRecommendedQuestions(maxCount: Int): Flow<List<IdeaWhatToAskItem?>>
}
