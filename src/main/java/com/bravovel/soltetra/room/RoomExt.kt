/*
 * Checks sqlite_master for a table with exactly this name, and use closes the cursor even when an
 * error occurs.
 */
package com.bravovel.soltetra.room

import androidx.sqlite.db.SupportSQLiteDatabase

fun SupportSQLiteDatabase.isTableExist(name: String): Boolean {
    val cursor = query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(name))
    return cursor.use { it.count > 0 }
}
