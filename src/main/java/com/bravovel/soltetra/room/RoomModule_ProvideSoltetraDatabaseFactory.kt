/*
 * Builds the Room database stored in the file soltetra_advanced.db from the module's sets of
 * callbacks and migrations.
 */
package com.bravovel.soltetra.room

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.google.common.collect.ImmutableSet

public object RoomModule_ProvideSoltetraDatabaseFactory {
    @JvmStatic
    @Suppress("SpreadOperator")
    public fun provideSoltetraDatabase(instance: RoomModule, application: Application, migrations:
            ImmutableSet<Migration>, callbacks: ImmutableSet<RoomDatabase.Callback>): SoltetraDatabase {
        return Room.databaseBuilder(application, SoltetraDatabase::class.java, "soltetra_advanced.db").apply {
            callbacks.forEach {
                addCallback(it)
            }
            // The spread operator turns the set into the vararg that the builder takes.
            addMigrations(*migrations.toTypedArray())
            // When no chain of migrations reaches the current version, Room drops and recreates
            // all tables instead of failing. That fires onDestructiveMigration, which makes the
            // create listeners run again on open.
            fallbackToDestructiveMigration()
        }.build()
    }
}
