package com.bravovel.soltetra.ideas

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.AppLanguageChangeFact
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx

// Ideas: today's recommended questions come from the sub-categories' lists and stay the
// same through the day; the ideas count as unread until the user has seen them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdeasWhatToAskServiceTest {

    @Test
    fun todaysQuestionsComeFromTheIdeaListsAndTheUnreadCountClearsWhenSeen() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.injectAsAppCtx()
        val service = IdeasWhatToAskServiceImpl(MutableSharedFlow<AppLanguageChangeFact>())

        val today = service.todayRecommendedQuestions(3).first()
        assertEquals(3, today.size)
        today.forEach { item ->
            val idea = item!!
            assertTrue(idea.text in context.resources.getStringArray(idea.subCategory.arrayResId))
        }
        assertEquals(3, today.map { it!!.subCategory }.toSet().size)
        // A second look the same day shows the same questions.
        assertEquals(today, IdeasWhatToAskServiceImpl(MutableSharedFlow()).todayRecommendedQuestions(3).first())

        assertTrue(service.observeUnreadCount().first() > 0)
        service.markQuestionAsSeen()
        assertEquals(0, service.observeUnreadCount().first())
        assertEquals(0, IdeasWhatToAskServiceImpl(MutableSharedFlow()).observeUnreadCount().first())
    }
}
