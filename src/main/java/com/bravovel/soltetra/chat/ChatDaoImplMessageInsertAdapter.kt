/*
 * Flattens a Message, with its nested author, score config, translation and button config, into
 * the 22 positional parameters of an insert into MessageEntity. Nullable values bind SQL NULL,
 * enums bind their constant name, instants go through DbConverters.fromInstant and booleans become
 * 0 or 1. Each nested object spreads over prefixed columns, and when the object is null every one
 * of its columns gets NULL.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.room.DbConverters

public class ChatDaoImplMessageInsertAdapter(
  `__db`: RoomDatabase,
) : EntityInsertionAdapter<Message>(`__db`) {
  /**
   * OR IGNORE makes a message that would violate a uniqueness constraint be skipped, and the
   * stored row stays unchanged.
   */
  override fun createQuery(): String = "INSERT OR IGNORE INTO `MessageEntity` (`id`,`text`,`postTimestamp`,`messageType`,`canBeScored`,`score`,`scoreFromFacts`,`shareText`,`rectificationButtonText`,`quid`,`questionStatus`,`readDate`,`authorname`,`authorsurname`,`authorphotoId`,`scoreConfminScore`,`scoreConfaskFeedbackAfterNegativeRate`,`originalMessageLang`,`translatedMessage`,`translatedMessageLang`,`buttonConfigtype`,`buttonConfigtext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Parameter indexes match the column list in createQuery one to one; adding or reordering a
   * column means shifting every index after it.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: Message) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.text)
    // Any null from the converter binds NULL to postTimestamp.
    val _tmp: Long? = DbConverters.fromInstant(entity.postTimestamp)
    if (_tmp == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmp)
    }
    // A null messageType binds NULL; otherwise the constant name is stored as text.
    val _tmp_1: String? = entity.messageType?.name
    if (_tmp_1 == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, _tmp_1)
    }

    // canBeScored has no NULL case: true binds 1, false binds 0.
    val _tmp_2: Int = if (entity.canBeScored) 1 else 0
    statement.bindLong(5, _tmp_2.toLong())
    // score and scoreFromFacts are nullable Ints widened to Long, so 4 binds 4L and null binds
    // NULL.
    val _tmp_3: Int? = entity.score
    if (_tmp_3 == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmp_3.toLong())
    }

    val _tmp_4: Int? = entity.scoreFromFacts
    if (_tmp_4 == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmp_4.toLong())
    }

    // shareText, rectificationButtonText and quid are each bound as text or NULL independently.
    val _tmp_5: String? = entity.shareText
    if (_tmp_5 == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, _tmp_5)
    }

    val _tmp_6: String? = entity.rectificationButtonText
    if (_tmp_6 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp_6)
    }

    val _tmp_7: String? = entity.quid
    if (_tmp_7 == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, _tmp_7)
    }

    val _tmp_8: String? = entity.questionStatus?.name
    if (_tmp_8 == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, _tmp_8)
    }

    val _tmp_9: Long? = DbConverters.fromInstant(entity.readDate)
    if (_tmp_9 == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmp_9)
    }

    // The author spreads over authorname, authorsurname and authorphotoId, columns 13 to 15.
    val _tmp_10: Person? = entity.author
    val _tmp_11: String
    val _tmp_12: String?
    val _tmp_13: Long
    // With an author present, name is required text, surname may be NULL and photoId is widened to
    // Long.
    if (_tmp_10 != null) {
      _tmp_11 = _tmp_10.name
      statement.bindString(13, _tmp_11)
      _tmp_12 = _tmp_10.surname
      if (_tmp_12 == null) {
        statement.bindNull(14)
      } else {
        statement.bindString(14, _tmp_12)
      }

      _tmp_13 = _tmp_10.photoId.toLong()
      statement.bindLong(15, _tmp_13)
    } else {
      // No author binds NULL to all three columns, which tells a missing author apart from one
      // with a null surname.
      statement.bindNull(13)
      statement.bindNull(14)
      statement.bindNull(15)
    }

    // Score config fills columns 16 and 17; minScore may be NULL alone, but the feedback flag is
    // always 0 or 1 while the config exists.
    val _tmp_14: ScoreConfig? = entity.scoreConfig
    val _tmp_15: Int?
    val _tmp_16: Int
    if (_tmp_14 != null) {
      _tmp_15 = _tmp_14.minScore
      if (_tmp_15 == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmp_15.toLong())
      }

      _tmp_16 = if (_tmp_14.askFeedbackAfterNegativeRate) 1 else 0
      statement.bindLong(17, _tmp_16.toLong())
    } else {
      // The flag column is NULL only when the whole score config is null.
      statement.bindNull(16)
      statement.bindNull(17)
    }

    // Translation fills columns 18 to 20: both languages by constant name and the translated text,
    // each nullable independently.
    val _tmp_17: Translation? = entity.translation
    if (_tmp_17 != null) {
      val _tmp_18: SupportedLang? = _tmp_17.originalMessageLang
      val _tmp_19: String?
      if (_tmp_18 != null) {
        _tmp_19 = _tmp_18.name
      } else {
        _tmp_19 = null
      }
      if (_tmp_19 == null) {
        statement.bindNull(18)
      } else {
        statement.bindString(18, _tmp_19)
      }

      val _tmp_20: String? = _tmp_17.translatedMessage
      if (_tmp_20 == null) {
        statement.bindNull(19)
      } else {
        statement.bindString(19, _tmp_20)
      }

      val _tmp_21: SupportedLang? = _tmp_17.translatedMessageLang
      val _tmp_22: String?
      if (_tmp_21 != null) {
        _tmp_22 = _tmp_21.name
      } else {
        _tmp_22 = null
      }
      if (_tmp_22 == null) {
        statement.bindNull(20)
      } else {
        statement.bindString(20, _tmp_22)
      }
    } else {
      // No translation binds NULL to all three translation columns.
      statement.bindNull(18)
      statement.bindNull(19)
      statement.bindNull(20)
    }

    // Button config fills columns 21 and 22; type is stored by name or NULL, while text is
    // required.
    val _tmp_23: ButtonConfig? = entity.buttonConfig
    if (_tmp_23 != null) {
      val _tmp_24: ChatMessage.ButtonType? = _tmp_23.type
      val _tmp_25: String?
      if (_tmp_24 != null) {
        _tmp_25 = _tmp_24.name
      } else {
        _tmp_25 = null
      }
      if (_tmp_25 == null) {
        statement.bindNull(21)
      } else {
        statement.bindString(21, _tmp_25)
      }

      statement.bindString(22, _tmp_23.text)
    } else {
      // A null button config leaves both type and text NULL.
      statement.bindNull(21)
      statement.bindNull(22)
    }
  }
}
