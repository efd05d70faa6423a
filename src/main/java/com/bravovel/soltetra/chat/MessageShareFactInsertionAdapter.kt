/*
 * Describes to Room's EntityInsertionAdapter how a MessageShareFact is written: createQuery gives
 * the insert with four placeholders, and bind fills them as date, messageId, app and synced.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

class MessageShareFactInsertionAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<MessageShareFact>(database) {
    /**
     * OR IGNORE makes a conflicting row get dropped silently rather than failing the insert.
     */
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `MessageShareFact` (`date`,`messageId`,`app`,`synced`) VALUES (?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: MessageShareFact) {
        val _tmp: Long? = DbConverters.fromInstant(entity.date)
        if (_tmp == null) {
            // If the converter gives null, the date column receives SQL NULL.
            statement.bindNull(1)
        } else {
            statement.bindLong(1, _tmp)
        }
        statement.bindString(2, entity.messageId)
        statement.bindString(3, entity.app)
        // Booleans are stored as 0/1.
        val _tmp_1: Int = if (entity.synced) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
    }
}
