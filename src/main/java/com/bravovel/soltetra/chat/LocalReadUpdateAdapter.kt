/*
 * Sets readLocally on the MessageEntity row with the entity's id. The id is bound both as the SET
 * value and as the WHERE key, so it stays the same.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

class LocalReadUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<LocalRead>(database) {
    override fun createQuery(): String = "UPDATE OR IGNORE `MessageEntity` SET `id` = ?,`readLocally` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: LocalRead) {
        statement.bindString(1, entity.id)
        // The Instant goes through DbConverters.fromInstant; a null result is stored as NULL.
        val _tmp: Long? = DbConverters.fromInstant(entity.readLocally)
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmp)
        }
        statement.bindString(3, entity.id)
    }
}
