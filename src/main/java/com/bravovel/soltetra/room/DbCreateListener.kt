/*
 * Hook that is called with the open database right after its tables are created.
 */
package com.bravovel.soltetra.room

import androidx.sqlite.db.SupportSQLiteDatabase

interface DbCreateListener {

    fun onPostCreate(db: SupportSQLiteDatabase)
}
