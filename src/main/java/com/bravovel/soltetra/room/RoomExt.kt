package com.bravovel.soltetra.room

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

/**
 * True when the query returns at least one row; the cursor is closed either way.
 */
fun FrameworkSQLiteDatabase.isTableExist(name: String): Boolean {
    val cursor = query(arrayOf(name))
    return cursor.use { it.count > 0 }
}
