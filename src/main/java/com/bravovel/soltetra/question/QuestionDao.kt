/*
 * Room data access for pending and unasked questions. Suspend methods read and change rows, while
 * Flow queries emit again whenever their tables change. change pairs two single-column updates in
 * one transaction, whereas addOrUpdate rewrites a whole row.
 */
package com.bravovel.soltetra.question

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
abstract class QuestionDao {
    /**
     * Both updates share one transaction, so a failure in the second undoes the status change; an
     * unknown questionId updates no row.
     */
    @Transaction
    open suspend fun change(
        questionId: UUID,
        status: PendingQuestion.Status,
        chosenAstrologer: ChosenAstrologer?,
    ) {
        changeStatus(
            questionId,
            status
        )
        // A null chosenAstrologer clears the stored column, since Converters maps null to null.
        setChosenAstrologer(questionId, chosenAstrologer)
    }

    @Query(
        "update pending_questions set " +
            "status = :status " +
            "where question_id = :questionId"
    )
    abstract suspend fun changeStatus(questionId: UUID, status: PendingQuestion.Status)

    @Query("select * from pending_questions where question_id = :questionId")
    abstract suspend fun findUserMessage(questionId: UUID): PendingQuestion?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun add(entity: UnAskedQuestionEntity)

    /**
     * REPLACE removes the conflicting row and inserts this one, overwriting every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun addOrUpdate(question: PendingQuestion)

    @Query("update pending_questions set chosen_astrologer = :chosenAstrologer where question_id = :questionId")
    abstract suspend fun setChosenAstrologer(questionId: UUID, chosenAstrologer: ChosenAstrologer?)

    /**
     * Deletes only rows strictly older than askTime; a row dated exactly askTime stays.
     */
    @Query("delete from unasked_questions where date < :askTime")
    abstract suspend fun removeUnAsked(askTime: Instant)

    /**
     * Oldest first.
     */
    @Query("select * from UnAskedQuestionEntity order by date asc")
    abstract suspend fun findUnAsked(): List<UnAskedQuestionEntity>

    /**
     * Results come ordered by ask_time, oldest first, and several statuses may be passed at once.
     */
    @Query("select question_id, status, tellme_context, systemContext, query, profileUpdate, astrologerId, astrologerName, askTime, quiz_id, chosen_astrologer from pending_questions where status in (:status) order by ask_time asc")
    abstract suspend fun findQuestionsByStatus(vararg status: PendingQuestion.Status): List<PendingQuestion>

    @Query("delete from pending_questions where question_id in (:ids)")
    abstract suspend fun removePendings(ids: Set<String>)

    @Query("select exists (select question_id from pending_questions where status in ('PENDING', 'SPENDING', 'BUYING', 'BUYING_INTERRUPTED'))")
    abstract fun observeHasInterruptedQuestions(): Flow<Boolean>

    @Query("select exists (select question_id from pending_questions where status = 'BUYING')")
    abstract fun observeBuyingQuestions(): Flow<Boolean?>

    /**
     * The two tests are joined with or: any unsent unasked question, or a nonzero count of
     * SPENDING questions, gives true.
     */
    @Query("select exists (select question_id from unasked_questions where sent = 0) or (select count(question_id) from pending_questions where status = 'SPENDING')")
    abstract fun observeUnSendUnAsked(): Flow<Boolean?>

    @Query("select count(question_id) from pending_questions where status = 'SPENDING'")
    abstract fun observeUnsentQuestion(): Flow<Int?>
}
