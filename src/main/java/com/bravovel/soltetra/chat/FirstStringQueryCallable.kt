/*
 * Runs the given query and returns the first column of the first row as a String, or null when
 * there is no row; the cursor is closed even if reading fails.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

class FirstStringQueryCallable(
    private val dao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<String?> {
    override fun call(): String? {
        val cursor: Cursor = query(dao.__db, statement, false, null)
        try {
            val _result: String?
            if (cursor.moveToFirst()) {
                _result = cursor.getString(0)
            } else {
                _result = null
            }
            return _result
        } finally {
            cursor.close()
        }
    }

    /**
     * The query is released only when the callable is garbage collected, so it can be run more
     * than once until then.
     */
    protected fun finalize() {
        statement.release()
    }
}
