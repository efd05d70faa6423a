/*
 * Writes every column of a Message back to the MessageEntity row with the same id. createQuery
 * lists 22 SET columns and a WHERE id, and bind fills the 23 placeholders in that order: plain
 * fields first, then the flattened author, score config, translation and button config. Nullable
 * values become NULL, enum values are stored by constant name, booleans as 1 or 0, and Instants
 * through DbConverters.fromInstant. Any change to the column list must move the bind indexes with
 * it.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.room.DbConverters

class MessageUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Message>(database) {
    /**
     * The id is both the first SET value and the WHERE key, bound to the same value, so an update
     * keeps the row's id. OR IGNORE skips an update that would break a constraint.
     */
    override fun createQuery(): String =
        "UPDATE OR IGNORE `MessageEntity` SET `id` = ?,`text` = ?,`postTimestamp` = ?,`messageType` = ?,`canBeScored` = ?,`score` = ?,`scoreFromFacts` = ?,`shareText` = ?,`rectificationButtonText` = ?,`quid` = ?,`questionStatus` = ?,`readDate` = ?,`authorname` = ?,`authorsurname` = ?,`authorphotoId` = ?,`scoreConfminScore` = ?,`scoreConfaskFeedbackAfterNegativeRate` = ?,`originalMessageLang` = ?,`translatedMessage` = ?,`translatedMessageLang` = ?,`buttonConfigtype` = ?,`buttonConfigtext` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Message) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.text)
        val _tmp: Long? = DbConverters.fromInstant(entity.postTimestamp)
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmp)
        }
        // messageType is stored as its constant name, so renaming a constant changes what gets
        // written.
        val _tmp_1: String? = entity.messageType?.name
        if (_tmp_1 == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp_1)
        }
        // canBeScored is stored as 1 for true and 0 for false.
        val _tmp_2: Int = if (entity.canBeScored) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmpScore: Int? = entity.score
        if (_tmpScore == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpScore.toLong())
        }
        val _tmpScoreFromFacts: Int? = entity.scoreFromFacts
        if (_tmpScoreFromFacts == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpScoreFromFacts.toLong())
        }
        val _tmpShareText: String? = entity.shareText
        if (_tmpShareText == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpShareText)
        }
        val _tmpRectificationButtonText: String? = entity.rectificationButtonText
        if (_tmpRectificationButtonText == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpRectificationButtonText)
        }
        val _tmpQuid: String? = entity.quid
        if (_tmpQuid == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpQuid)
        }
        val _tmp_3: String? = entity.questionStatus?.name
        if (_tmp_3 == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmp_3)
        }
        val _tmp_4: Long? = DbConverters.fromInstant(entity.readDate)
        if (_tmp_4 == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, _tmp_4)
        }
        // A present author writes name and photoId as values and a missing surname as NULL; a null
        // author writes NULL into all three author columns.
        val _tmpAuthor: Person? = entity.author
        if (_tmpAuthor != null) {
            statement.bindString(13, _tmpAuthor.name)
            val _tmpSurname: String? = _tmpAuthor.surname
            if (_tmpSurname == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, _tmpSurname)
            }
            statement.bindLong(15, _tmpAuthor.photoId.toLong())
        } else {
            statement.bindNull(13)
            statement.bindNull(14)
            statement.bindNull(15)
        }
        // A null scoreConfig writes NULL to both score-config columns. Otherwise minScore may be
        // NULL and the feedback flag is 1 or 0: minScore 3 with no feedback request writes 3 and 0
        // to columns 16 and 17.
        val _tmpScoreConfig: ScoreConfig? = entity.scoreConfig
        if (_tmpScoreConfig != null) {
            val _tmpMinScore: Int? = _tmpScoreConfig.minScore
            if (_tmpMinScore == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpMinScore.toLong())
            }
            val _tmp_5: Int = if (_tmpScoreConfig.askFeedbackAfterNegativeRate) 1 else 0
            statement.bindLong(17, _tmp_5.toLong())
        } else {
            statement.bindNull(16)
            statement.bindNull(17)
        }
        // The two language fields are stored by constant name, and each of the three translation
        // columns can be NULL; all three are NULL when translation is null.
        val _tmpTranslation: Translation? = entity.translation
        if (_tmpTranslation != null) {
            val _tmp_6: String? = _tmpTranslation.originalMessageLang?.name
            if (_tmp_6 == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, _tmp_6)
            }
            val _tmpTranslatedMessage: String? = _tmpTranslation.translatedMessage
            if (_tmpTranslatedMessage == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, _tmpTranslatedMessage)
            }
            val _tmp_7: String? = _tmpTranslation.translatedMessageLang?.name
            if (_tmp_7 == null) {
                statement.bindNull(20)
            } else {
                statement.bindString(20, _tmp_7)
            }
        } else {
            statement.bindNull(18)
            statement.bindNull(19)
            statement.bindNull(20)
        }
        // The button type is stored by name, or NULL. When a button config exists, its text is
        // always written as a value.
        val _tmpButtonConfig: ButtonConfig? = entity.buttonConfig
        if (_tmpButtonConfig != null) {
            val _tmp_8: String? = _tmpButtonConfig.type?.name
            if (_tmp_8 == null) {
                statement.bindNull(21)
            } else {
                statement.bindString(21, _tmp_8)
            }
            statement.bindString(22, _tmpButtonConfig.text)
        } else {
            statement.bindNull(21)
            statement.bindNull(22)
        }
        // The WHERE key uses the same id that was bound at index 1.
        statement.bindString(23, entity.id)
    }
}
