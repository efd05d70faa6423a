/*
 * Room row for a question the user has asked that is still in progress. It is keyed by a UUID and
 * holds the question text, when it was asked, its current Status and an optional chosen astrologer
 * whose fields are stored as columns with a ca_ prefix.
 */
package com.bravovel.soltetra.question

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.UUID

@Entity(tableName = "pending_question")
data class PendingQuestion(
        @PrimaryKey
        val quid: UUID,
        val text: String,
        val askTime: Instant,
        val status: Status,
        @Embedded(prefix = "ca_")
        val chosenAstrologer: ChosenAstrologer?,
) {
        /**
         * Stage the pending question is in; each row holds exactly one of these values.
         */
        enum class Status {
                AWAIT_SERVER_INITIAL_ASK_RESPONSE,
                AWAIT_SERVER_CONFIRMATION,
                AWAIT_ASTROLOGER_SELECT,
                AWAIT_CONFIRMATION_FOR_PAY_QUESTION,
                AWAIT_OFFER_SELECT,
                BUYING,
                SENDING,
                BUYING_INTERRUPTED,
                AWAIT_SUPPORT_REQUEST,
        }
}
