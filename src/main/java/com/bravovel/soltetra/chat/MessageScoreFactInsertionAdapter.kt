/*
 * Tells Room's EntityInsertionAdapter how to write a MessageScoreFact: createQuery supplies the
 * insert text and bind fills its four placeholders in column order, so the two must stay aligned.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

class MessageScoreFactInsertionAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<MessageScoreFact>(database) {
    /**
     * With OR IGNORE, a row that would violate a uniqueness constraint is skipped silently instead
     * of raising an error.
     */
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `MessageScoreFact` (`scoreDate`,`messageId`,`messageScore`,`synced`) VALUES (?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: MessageScoreFact) {
        val _tmp: Long? = DbConverters.fromInstant(entity.scoreDate)
        if (_tmp == null) {
            // A null from the converter stores scoreDate as SQL NULL.
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmp)
        }
        statement.bindString(2, entity.messageId)
        statement.bindLong(3, entity.messageScore.toLong())
        // Booleans are stored as 0/1.
        val _tmp_1: Int = if (entity.synced) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
    }
}
