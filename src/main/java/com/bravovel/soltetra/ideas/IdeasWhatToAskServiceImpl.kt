package com.bravovel.soltetra.ideas

import com.bravovel.soltetra.AppLanguageChangeFact
import java.time.LocalDate
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import splitties.init.appCtx

/**
 * The "what to ask" ideas: today's recommended questions (picked once a day from the
 * sub-categories' lists and kept in IdeasWhatToAskPrefs, read again in the app's language when it
 * changes) and the count of ideas not yet seen, which markQuestionAsSeen clears.
 */
class IdeasWhatToAskServiceImpl(
    private val languageChangeFlow: Flow<AppLanguageChangeFact>,
) : IdeasWhatToAskService {

    private val wasShown = MutableStateFlow(IdeasWhatToAskPrefs.wasShownQuestions)

    override fun markQuestionAsSeen() {
        IdeasWhatToAskPrefs.wasShownQuestions = true
        wasShown.value = true
    }

    override fun observeUnreadCount(): Flow<Int> =
        wasShown.map { shown -> if (shown) 0 else IdeasWhatToAskSubCategory.values().size }

    override fun todayRecommendedQuestions(maxCount: Int): Flow<List<IdeaWhatToAskItem?>> =
        languageChangeFlow
            .map { }
            .onStart { emit(Unit) }
            .map { todayIndexes(maxCount).map { (subCategory, index) -> subCategory.question(index) } }

    /** Saved as "date;CATEGORY:index;...": the same picks all day, new ones the next day. */
    private fun todayIndexes(maxCount: Int): List<Pair<IdeasWhatToAskSubCategory, Int>> {
        val today = LocalDate.now().toString()
        val saved = IdeasWhatToAskPrefs.todayRecommendedQuestionsIndexes.split(';')
        if (saved.first() == today && saved.size - 1 >= maxCount) {
            return saved.drop(1).take(maxCount).mapNotNull { entry ->
                val (name, index) = entry.split(':').takeIf { it.size == 2 } ?: return@mapNotNull null
                val subCategory = IdeasWhatToAskSubCategory.values().find { it.name == name } ?: return@mapNotNull null
                subCategory to (index.toIntOrNull() ?: return@mapNotNull null)
            }
        }
        val random = Random(today.hashCode())
        val picks = IdeasWhatToAskSubCategory.values().toList().shuffled(random).take(maxCount).map { subCategory ->
            val size = appCtx.resources.getStringArray(subCategory.arrayResId).size
            subCategory to if (size > 0) random.nextInt(size) else 0
        }
        IdeasWhatToAskPrefs.todayRecommendedQuestionsIndexes =
            (listOf(today) + picks.map { (subCategory, index) -> "${subCategory.name}:$index" }).joinToString(";")
        return picks
    }

    /** Null when the list (in the current language) has no entry at that index. */
    private fun IdeasWhatToAskSubCategory.question(index: Int): IdeaWhatToAskItem? =
        appCtx.resources.getStringArray(arrayResId).getOrNull(index)?.let { IdeaWhatToAskItem(this, it) }
}
