/*
 * Room callback that runs every registered create listener when the database is first created, and
 * again when it is opened after Room has destroyed and rebuilt the tables. onDestructiveMigration
 * only sets a flag, and onOpen, which Room calls later, reads that flag and replays onCreate.
 */
package com.bravovel.soltetra.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.common.collect.ImmutableSet
import mu.KotlinLogging

class DbCreateListenerCallback(private val listeners: ImmutableSet<DbCreateListener>) : RoomDatabase.Callback() {

    private val log = KotlinLogging.logger { }

    private var destructive = false

    override fun onCreate(db: SupportSQLiteDatabase) {
        log.info { "DB onCreate" }
        listeners.forEach { it.onPostCreate(db) }
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        log.info { "DB onDestructiveMigration" }
        destructive = true
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        log.info { "DB onOpen" }
        // A destructive migration recreates the tables without calling onCreate
        if (destructive) {
            onCreate(db)
        }
    }

}
