/*
 * Binds a LanguageChangeFact to an insert into LanguageChangeFact: messageId as text and the
 * selected language as its enum constant name, or NULL when absent.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.bravovel.soltetra.SupportedLang

public class ChatDaoImplLanguageChangeInsertAdapter(
  `__db`: RoomDatabase,
) : EntityInsertionAdapter<LanguageChangeFact>(`__db`) {
  /**
   * OR REPLACE removes a row that conflicts on a uniqueness constraint and writes the new one, so
   * the latest selection wins.
   */
  override fun createQuery(): String = "INSERT OR REPLACE INTO `LanguageChangeFact` (`messageId`,`selectedLanguage`) VALUES (?,?)"

  override fun bind(statement: SupportSQLiteStatement, entity: LanguageChangeFact) {
    statement.bindString(1, entity.messageId)
    // The language is stored by constant name, so rows written before a constant is renamed keep
    // the old name.
    val _tmp: SupportedLang? = entity.selectedLanguage
    val _tmp_1: String?
    if (_tmp != null) {
      _tmp_1 = _tmp.name
    } else {
      _tmp_1 = null
    }
    if (_tmp_1 == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmp_1)
    }
  }
}
