/*
 * Inserts a FeedBackFact row holding only messageId. INSERT OR IGNORE skips a row that breaks a
 * constraint, such as a repeated key, without raising an error.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class FeedBackFactInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<FeedBackFact>(database) {
    override fun createQuery()= "INSERT OR IGNORE INTO `FeedBackFact` (`messageId`) VALUES (?)"

    override fun bind(statement: SupportSQLiteStatement, entity: FeedBackFact) {
        statement.bindString(1, entity.messageId)
    }
}
