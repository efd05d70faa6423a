/*
 * Checks that a version-10 database made by a plain SQLiteOpenHelper survives the move to Room.
 * Each test first creates that file under the name Room opens and closes it. The first test then
 * reopens it through a bare helper whose upgrade runs only CreateTablesMigration. The other two
 * reopen it through RoomModule's database with every migration and callback. Each test relies on
 * starting without that file, since only a new file runs the old helper's onCreate at version 10.
 */
package com.bravovel.soltetra.room

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.bravovel.soltetra.OldPreferences
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.chat.AstrologerMessage
import com.bravovel.soltetra.core.AppScope
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import splitties.init.injectAsAppCtx
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The oldest schema: the old app's SQLiteOpenHelper database (version 10) under the file name the Room
 * database uses. Its first Room step, CreateTablesMigration, must add the Room tables and leave the old
 * tables and rows for the later data migrations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldDatabaseMigrationTest {

    @Test
    fun theVersion10DatabaseGetsTheRoomTablesAndKeepsItsRows() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        // The name and version must match what the later helper expects: that helper finds an
        // existing file at version 10 and takes the upgrade path rather than onCreate.
        val old = object : SQLiteOpenHelper(ctx, "soltetra_advanced.db", null, 10) {
            override fun onCreate(db: SQLiteDatabase) {
                // The table holds only the columns this test writes and reads back; the final
                // query needs CreateTablesMigration to leave this table and its row alone.
                db.execSQL("create table message_table(_id string primary key, text text not null default '', quid text default '', date_of_post biginteger default 0)")
            }
            // Never reached, because the file is new and only onCreate runs.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // Touching writableDatabase creates the file and runs onCreate before the insert; the row
        // with _id "7" and text "Old answer" is the one checked at the end.
        old.writableDatabase.insert("message_table", null, ContentValues().apply { put("_id", "7"); put("text", "Old answer") })
        // Closes the connection so the next helper opens the file afresh and reads version 10 from
        // it.
        old.close()

        // A bare framework helper at version 11 tests CreateTablesMigration on its own. Opening
        // the version-10 file calls onUpgrade(10, 11) once, which passes 10 to the migration.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(ctx)
                .name("soltetra_advanced.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(11) {
                    // Not called here, since the file already exists.
                    override fun onCreate(db: SupportSQLiteDatabase) = Unit
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        CreateTablesMigration(oldVersion).migrate(db)
                    }
                })
                .build()
        )
        // Opening runs the upgrade, and the new version is written only if onUpgrade returns
        // without throwing.
        val db = helper.writableDatabase

        // Version 11 shows that onUpgrade ran to the end.
        assertEquals(11, db.version)
        // The four Room tables must now exist, and the old message_table must still exist for the
        // later data migrations.
        listOf("CustomerProfile", "MessageEntity", "UserPreferences", "SubscriptionEntity", "message_table").forEach {
            assertTrue(it, db.isTableExist(it))
        }
        // Keeps isTableExist from passing by answering true for any name.
        assertFalse(db.isTableExist("NoSuchTable"))
        // The old row must come through unchanged; dropping and recreating the table would lose
        // it.
        db.query("SELECT text FROM message_table WHERE _id = ?", arrayOf("7")).use {
            assertTrue(it.moveToFirst())
            assertEquals("Old answer", it.getString(0))
        }
        helper.close()
    }

    /**
     * Opens the old file through RoomModule with its full migrations and callbacks, so it is
     * carried from version 10 to 47. The string values set in OldPreferences must arrive in
     * UserPreferences as typed values.
     */
    @Test
    fun theVersion10DatabaseOpensThroughRoomModuleAndKeepsTheOldSettings() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        // Must run before OldPreferences is touched, because splitties preferences reach storage
        // through the injected application context.
        ctx.injectAsAppCtx()
        // Creates an empty version-10 file with no tables, so only its version number marks it as
        // old and Room takes the migration path from 10.
        object : SQLiteOpenHelper(ctx, "soltetra_advanced.db", null, 10) {
            override fun onCreate(db: SQLiteDatabase) = Unit
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }.apply { writableDatabase; close() }
        // Both values are stored as strings. The assertions below expect "false" to become a false
        // push flag and "07:30" to become LocalTime 7:30.
        OldPreferences.want_to_receive_dh_push = "false"
        OldPreferences.dh_preferred_remind_time = "07:30"

        val module = RoomModule()
        // Called with the module's own migrations and callbacks, the same inputs the app's graph
        // passes.
        val db = RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(
            module, ctx, module.setOfMigration(), module.setOfCallback(SharedPrefApiRepository(AppScope())),
        )
        // Every step from 10 to 47 ran (a destructive rebuild would have seeded the defaults instead).
        val details = db.userPreferencesDao().getPreferencesDetails()
        assertFalse(details.wantToReceiveHoroscopePush)
        assertEquals(LocalTime.of(7, 30), details.horoscopePreferredRemindTime)
        // Version 47 is the end of the last migration step, the same value SoltetraDatabaseTest
        // checks.
        assertEquals(47, db.openHelper.readableDatabase.version)
        db.close()
    }

    /**
     * The old chat tables hold one astrologer message by sender 5. After the full migration chain,
     * that message must come out of the chat flow as an AstrologerMessage whose author name is
     * taken from sender_astrolog.
     */
    @Test
    fun anAstrologerMessageOfTheVersion10DatabaseStaysInTheChat() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        ctx.injectAsAppCtx()
        object : SQLiteOpenHelper(ctx, "soltetra_advanced.db", null, 10) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("create table message_table(_id text, text text, date_of_post integer, author_type text, author_id integer, quid text, state integer, isMarkNeeded integer, markValue integer, shareText text, rateButtonText text, deleteDate integer, server_oneoff_message integer)")
                // The sender table stays empty, so the author can only come from sender_astrolog.
                db.execSQL("create table sender(_id integer, name text, surname text, photo_id integer)")
                db.execSQL("create table sender_astrolog(_id integer, name text, surname text, photo_id integer)")
                // Sender 5, "Vera", is the name the migrated author must carry.
                db.execSQL("insert into sender_astrolog values (5, 'Vera', 'Lune', 12)")
                // author_type 'ASTROLOGER' and author_id 5 tie the row to the sender_astrolog
                // entry; columns not listed are left null.
                db.execSQL("insert into message_table(_id, text, date_of_post, author_type, author_id, isMarkNeeded) values ('7', 'Old answer', 1000, 'ASTROLOGER', 5, 0)")
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }.apply { writableDatabase; close() }

        val module = RoomModule()
        val db = RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(
            module, ctx, module.setOfMigration(), module.setOfCallback(SharedPrefApiRepository(AppScope())),
        )
        // first() takes the first list the flow emits. single() fails unless exactly one message
        // migrated, and the cast fails if it became another message type.
        val message = db.messageDao().observeMessages().first().single() as AstrologerMessage
        // Comparing pairs checks text and author name in one assertion.
        assertEquals("Old answer" to "Vera", message.text to message.author.name)
        db.close()
    }
}
