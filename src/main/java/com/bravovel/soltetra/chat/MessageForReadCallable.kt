/*
 * Reads at most one message row from a query and builds a MessageForRead, returning null when the
 * query yields no row. The 23 columns are read by fixed position, so the query's SELECT list must
 * keep exactly the order of the index constants. Enum names are parsed with valueOf. Nested
 * Person, ButtonConfig, ScoreConfig and Translation objects are built only when at least one
 * column of their group holds a value. The statement is released together with the cursor, so each
 * instance is single-use.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class MessageForReadCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      // Columns are read by their position in the query's result
      val _cursorIndexOfId = 0
      // Each constant must equal its column's place in the SELECT list; adding a column in the
      // middle shifts every later constant.
      val _cursorIndexOfSubject = 1
      val _cursorIndexOfCreationTime = 2
      val _cursorIndexOfType = 3
      val _cursorIndexOfSenderName = 4
      val _cursorIndexOfSenderAvailability = 5
      val _cursorIndexOfSenderImageId = 6
      val _cursorIndexOfImageAvailability = 7
      val _cursorIndexOfTextContentStringResId = 8
      val _cursorIndexOfAudio = 9
      val _cursorIndexOfQuestionStatus = 10
      val _cursorIndexOfQuestionScore = 11
      val _cursorIndexOfTextContentStringArg = 12
      val _cursorIndexOfButtonType = 13
      val _cursorIndexOfButtonTitle = 14
      val _cursorIndexOfDataSource = 15
      val _cursorIndexOfScore = 16
      val _cursorIndexOfIsRated = 17
      val _cursorIndexOfTranslatedLang = 18
      val _cursorIndexOfTranslationCreator = 19
      val _cursorIndexOfUiLang = 20
      val _cursorIndexOfLang = 21
      val _cursorIndexOfSeen = 22
      val _result: MessageForRead?
      if (cursor.moveToFirst()) {
        val _tmpId: String
        _tmpId = cursor.getString(_cursorIndexOfId)
        val _tmpSubject: String?
        _tmpSubject = cursor.getString(_cursorIndexOfSubject)
        val _tmpCreationTime: Instant
        val _tmp: Long?
        if (cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(_cursorIndexOfCreationTime)
        }
        val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
        if (_tmp_1 == null) {
          // creationTime is required, so a null from DbConverters.toInstant stops the read with
          // IllegalStateException.
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpCreationTime = _tmp_1
        }
        val _tmpType: com.bravovel.soltetra.server.Message.Type
        val _tmp_2: String?
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null
        } else {
          _tmp_2 = cursor.getString(_cursorIndexOfType)
        }
        // valueOf throws IllegalArgumentException for a stored name that matches no constant. A
        // NULL column gives null instead, which the check below turns into IllegalStateException.
        val _tmp_3: com.bravovel.soltetra.server.Message.Type? =
            _tmp_2?.let { com.bravovel.soltetra.server.Message.Type.valueOf(it) }
        if (_tmp_3 == null) {
          throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.server.Message.Type', but it was NULL.")
        } else {
          _tmpType = _tmp_3
        }
        val _tmpImageAvailability: Boolean
        val _tmp_4: Int
        _tmp_4 = cursor.getInt(_cursorIndexOfImageAvailability)
        _tmpImageAvailability = _tmp_4 != 0
        // Nullable integer columns are checked with isNull first, so NULL stays null rather than
        // going through getInt.
        val _tmpTextContentStringResId: Int?
        if (cursor.isNull(_cursorIndexOfTextContentStringResId)) {
          _tmpTextContentStringResId = null
        } else {
          _tmpTextContentStringResId = cursor.getInt(_cursorIndexOfTextContentStringResId)
        }
        val _tmpTextContentStringArg: String?
        if (cursor.isNull(_cursorIndexOfTextContentStringArg)) {
          _tmpTextContentStringArg = null
        } else {
          _tmpTextContentStringArg = cursor.getString(_cursorIndexOfTextContentStringArg)
        }
        val _tmpQuestionStatus: Question.Status?
        val _tmp_5: String?
        if (cursor.isNull(_cursorIndexOfQuestionStatus)) {
          _tmp_5 = null
        } else {
          _tmp_5 = cursor.getString(_cursorIndexOfQuestionStatus)
        }
        // Unlike type, questionStatus is optional, so a NULL column gives null here rather than an
        // exception.
        _tmpQuestionStatus = _tmp_5?.let { Question.Status.valueOf(it) }
        val _tmpQuestionScore: Int?
        if (cursor.isNull(_cursorIndexOfQuestionScore)) {
          _tmpQuestionScore = null
        } else {
          _tmpQuestionScore = cursor.getInt(_cursorIndexOfQuestionScore)
        }
        val _tmpDataSource: String?
        if (cursor.isNull(_cursorIndexOfDataSource)) {
          _tmpDataSource = null
        } else {
          _tmpDataSource = cursor.getString(_cursorIndexOfDataSource)
        }
        val _tmpAudio: String?
        if (cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null
        } else {
          _tmpAudio = cursor.getString(_cursorIndexOfAudio)
        }
        val _tmp_6: String?
        if (cursor.isNull(_cursorIndexOfLang)) {
          _tmp_6 = null
        } else {
          _tmp_6 = cursor.getString(_cursorIndexOfLang)
        }
        // The language string, NULL or not, is passed as it is to Converters.fromSupportedLang.
        val _tmpLang = Converters.fromSupportedLang(_tmp_6)
        val _tmp_7: Long?
        if (cursor.isNull(_cursorIndexOfSeen)) {
          _tmp_7 = null
        } else {
          _tmp_7 = cursor.getLong(_cursorIndexOfSeen)
        }
        // seen may stay null, so no check follows this conversion, unlike creationTime.
        val _tmpSeen: Instant? = DbConverters.toInstant(_tmp_7)
        // The sender is built when any one of name, availability or image id is non-null. It stays
        // null only when all three columns are NULL, and only availability keeps its own NULL
        // check inside the branch.
        val _tmpSender: Person?
        if (!cursor.isNull(_cursorIndexOfSenderName) || !cursor.isNull(_cursorIndexOfSenderAvailability) || !cursor.isNull(_cursorIndexOfSenderImageId)) {
          val _tmpName: String
          _tmpName = cursor.getString(_cursorIndexOfSenderName)
          val _tmpAvailability: String?
          if (cursor.isNull(_cursorIndexOfSenderAvailability)) {
            _tmpAvailability = null
          } else {
            _tmpAvailability = cursor.getString(_cursorIndexOfSenderAvailability)
          }
          val _tmpImageId: Long
          _tmpImageId = cursor.getLong(_cursorIndexOfSenderImageId)
          // Person takes its arguments as image id, name, availability, which is not the column
          // order.
          _tmpSender = Person(_tmpImageId, _tmpName, _tmpAvailability)
        } else {
          _tmpSender = null
        }
        // Example: a NULL button type with a non-null title still enters this branch, then throws
        // below, because a button group requires a type.
        val _tmpButtonConfig: ButtonConfig?
        if (!cursor.isNull(_cursorIndexOfButtonType) || !cursor.isNull(_cursorIndexOfButtonTitle)) {
          val _tmpButtonType: ChatMessage.ButtonType
          val _tmp_9: String?
          if (cursor.isNull(_cursorIndexOfButtonType)) {
            _tmp_9 = null
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfButtonType)
          }
          val _tmp_10: ChatMessage.ButtonType? = _tmp_9?.let { ChatMessage.ButtonType.valueOf(it) }
          if (_tmp_10 == null) {
            throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.chat.ChatMessage.ButtonType', but it was NULL.")
          } else {
            _tmpButtonType = _tmp_10
          }
          val _tmpButtonTitle: String
          _tmpButtonTitle = cursor.getString(_cursorIndexOfButtonTitle)
          _tmpButtonConfig = ButtonConfig(_tmpButtonType, _tmpButtonTitle)
        } else {
          _tmpButtonConfig = null
        }
        val _tmpScoreConfig: ScoreConfig?
        if (!cursor.isNull(_cursorIndexOfScore) || !cursor.isNull(_cursorIndexOfIsRated)) {
          val _tmpScore: Int?
          if (cursor.isNull(_cursorIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = cursor.getInt(_cursorIndexOfScore)
          }
          val _tmpIsRated: Boolean
          val _tmp_11: Int
          _tmp_11 = cursor.getInt(_cursorIndexOfIsRated)
          _tmpIsRated = _tmp_11 != 0
          // Example: a NULL score with isRated 1 gives ScoreConfig(null, true), while both columns
          // NULL give no ScoreConfig at all.
          _tmpScoreConfig = ScoreConfig(_tmpScore, _tmpIsRated)
        } else {
          _tmpScoreConfig = null
        }
        // The two language columns go through Converters.fromSupportedLang, while the creator
        // stays a plain string; each of the three may be NULL on its own.
        val _tmpTranslation: Translation?
        if (!cursor.isNull(_cursorIndexOfTranslatedLang) || !cursor.isNull(_cursorIndexOfTranslationCreator) || !cursor.isNull(_cursorIndexOfUiLang)) {
          val _tmp_12: String?
          if (cursor.isNull(_cursorIndexOfTranslatedLang)) {
            _tmp_12 = null
          } else {
            _tmp_12 = cursor.getString(_cursorIndexOfTranslatedLang)
          }
          val _tmpTranslatedLang = Converters.fromSupportedLang(_tmp_12)
          val _tmpCreator: String?
          if (cursor.isNull(_cursorIndexOfTranslationCreator)) {
            _tmpCreator = null
          } else {
            _tmpCreator = cursor.getString(_cursorIndexOfTranslationCreator)
          }
          val _tmp_13: String?
          if (cursor.isNull(_cursorIndexOfUiLang)) {
            _tmp_13 = null
          } else {
            _tmp_13 = cursor.getString(_cursorIndexOfUiLang)
          }
          val _tmpUiLang = Converters.fromSupportedLang(_tmp_13)
          _tmpTranslation = Translation(_tmpTranslatedLang, _tmpCreator, _tmpUiLang)
        } else {
          _tmpTranslation = null
        }
        // Arguments follow MessageForRead's parameter order, not the column order; for example,
        // questionScore comes before textContentStringArg.
        _result =
            MessageForRead(_tmpId, _tmpSubject, _tmpCreationTime, _tmpType, _tmpSender, _tmpImageAvailability, _tmpTextContentStringResId, _tmpQuestionScore, _tmpTextContentStringArg, _tmpScoreConfig, _tmpTranslation, _tmpLang, _tmpButtonConfig, _tmpDataSource, _tmpAudio, _tmpQuestionStatus, _tmpSeen)
      } else {
        // No row gives null, and rows after the first are never read.
        _result = null
      }
      return _result
    } finally {
      cursor.close()
      // Released here, after the cursor is closed, so calling this callable a second time is not
      // supported.
      statement.release()
    }
  }
}
