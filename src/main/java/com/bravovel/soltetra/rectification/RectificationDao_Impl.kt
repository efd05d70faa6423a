/*
 * Stores and reads three SQLite tables, for products, forms and form questions, to carry out the
 * RectificationDao contract through Room's adapters, shared statements and pooled queries. Whole
 * rows are written by three insertion adapters with INSERT OR REPLACE, each binding entity fields
 * to fixed column positions. Single-column updates reuse SharedSQLiteStatement objects: a method
 * acquires one, binds it, runs it in a transaction and releases it. One-shot reads map cursor rows
 * to entities and release their query in a finally block. The observe methods wrap the same
 * mapping in Flows that Room re-runs whenever a listed table changes, so the update methods here
 * feed those flows directly.
 */
package com.bravovel.soltetra.rectification

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.rectification.RectificationProductEntity.Status
import com.bravovel.soltetra.room.DbConverters.fromInstant
import com.bravovel.soltetra.room.DbConverters.toInstant
import com.bravovel.soltetra.room.SoltetraDatabase
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements the abstract RectificationDao over SoltetraDatabase. Every adapter and statement
 * below is built once in init and then shared by all calls on this instance. Because of that, the
 * methods that use shared statements depend on acquire and release being paired.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class RectificationDao_Impl(
    __db: SoltetraDatabase,
) : RectificationDao() {
    /**
     * The database that every adapter, statement and query in this class runs against. It is
     * assigned once in init from the constructor argument and is then used to open transactions,
     * compile ad hoc statements and run cursor queries.
     */
    public val __db: RoomDatabase

    /**
     * Writes whole product rows. Its insert call binds each entity into the REPLACE statement
     * below, so a new row that conflicts on a key deletes the stored row and takes its place, with
     * every column overwritten.
     */
    public val __insertionAdapterOfRectificationProductEntity: EntityInsertionAdapter<RectificationProductEntity>

    /**
     * Writes whole form rows with the same REPLACE behaviour. saveForm is the only method here
     * that uses it.
     */
    public val __insertionAdapterOfRectificationFormEntity: EntityInsertionAdapter<RectificationFormEntity>

    /**
     * Writes question rows with the same REPLACE behaviour. innerSaveFormData is the only method
     * here that uses it.
     */
    public val __insertionAdapterOfRectificationFormDataEntity: EntityInsertionAdapter<RectificationFormDataEntity>

    /**
     * Each SharedSQLiteStatement compiles its UPDATE once and hands that compiled statement to
     * callers through acquire. A caller must release it afterwards; if the cached copy is still
     * held, acquire compiles a fresh one instead of reusing it.
     */
    public val __preparedStmtOfMarkRead: SharedSQLiteStatement

    /**
     * Price update keyed on storeProductId rather than on id; updatePrice uses it.
     */
    public val __preparedStmtOfUpdatePrice: SharedSQLiteStatement

    /**
     * Status update by product id; changeProductStatus uses it.
     */
    public val __preparedStmtOfChangeProductStatus: SharedSQLiteStatement

    /**
     * Answer update by questionId; updateAnswer uses it.
     */
    public val __preparedStmtOfUpdateAnswer: SharedSQLiteStatement

    /**
     * Sets the wasSent flag of one form; changeFormSendStatus uses it.
     */
    public val __preparedStmtOfChangeFormSendStatus: SharedSQLiteStatement

    /**
     * Guarded completeDate write; fillCompleteDate uses it.
     */
    public val __preparedStmtOfFillCompleteDate: SharedSQLiteStatement

    /**
     * Sets the header together with the download flag; markFormDataLoaded uses it.
     */
    public val __preparedStmtOfMarkFormDataLoaded: SharedSQLiteStatement
    /**
     * Builds every adapter and statement against the given database before any method can run.
     * Their order here does not matter because none of them refers to another.
     */
    init {
        this.__db = __db
        this.__insertionAdapterOfRectificationProductEntity = object : EntityInsertionAdapter<RectificationProductEntity>(__db) {
            // Columns and placeholders are positional. Index n in bind below fills the n-th column
            // named here, so adding or reordering a column means changing this list and bind
            // together. There are 15 columns and 15 placeholders.
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `RectificationProductEntity` (`id`,`storeProductId`,`rectificationCount`,`text`,`ordinal`,`descriptionLine1`,`descriptionLine2`,`descriptionLine3`,`discountDescription`,`readDate`,`syncDate`,`deleted`,`price`,`status`,`rectificationScreen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Nullable fields are tested and bound as SQL NULL when absent; non-null fields are
            // bound directly. For example, a null descriptionLine1 leaves column 6 NULL, and the
            // readers below check isNull and turn it back into null.
            public override fun bind(statement: SupportSQLiteStatement, entity: RectificationProductEntity) {
                // The Int id is widened to Long because SQLite statements bind integers only as
                // 64-bit values.
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.storeProductId)
                statement.bindLong(3, entity.rectificationCount.toLong())
                statement.bindString(4, entity.text)
                statement.bindLong(5, entity.ordinal.toLong())
                if (entity.descriptionLine1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.descriptionLine1)
                }
                if (entity.descriptionLine2 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.descriptionLine2)
                }
                if (entity.descriptionLine3 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, entity.descriptionLine3)
                }
                if (entity.discountDescription == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.discountDescription)
                }
                // When the converter yields null, column 10 is stored as NULL. observeUnreadCount
                // treats that state as unread, and markRead later fills it in.
                val _tmp: Long? = fromInstant(entity.readDate)
                if (_tmp == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp)
                }
                // A null converter result stores NULL in syncDate. Every product reader in this
                // class throws IllegalStateException on a NULL syncDate, so a product must be
                // saved with a non-null converted syncDate to be readable again.
                val _tmp_1: Long? = fromInstant(entity.syncDate)
                if (_tmp_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp_1)
                }
                // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
                val _tmp_2: Int = if (entity.deleted) 1 else 0
                statement.bindLong(12, _tmp_2.toLong())
                if (entity.price == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, entity.price)
                }
                // Status is stored as its enum name. A row written under a name that later has no
                // constant makes Status.valueOf throw when the row is read, and
                // observeHasPurchasedRectification compares against such a name as a literal.
                val _tmp_3: String? = entity.status?.name
                if (_tmp_3 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmp_3)
                }
                // observeActualProducts and observeUnreadCount both filter on rectificationScreen
                // = 1, so this flag decides whether a product appears in either of them.
                val _tmp_4: Int = if (entity.rectificationScreen) 1 else 0
                statement.bindLong(15, _tmp_4.toLong())
            }
        }
        this.__insertionAdapterOfRectificationFormEntity = object : EntityInsertionAdapter<RectificationFormEntity>(__db) {
            // Eight columns in this order, which bind indexes 1 to 8 below fill position by
            // position.
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `RectificationFormEntity` (`id`,`availableForEdit`,`messageId`,`buttonText`,`completeDate`,`header`,`hasDownloadData`,`wasSent`) VALUES (?,?,?,?,?,?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: RectificationFormEntity) {
                statement.bindLong(1, entity.id)
                val _tmp: Int = if (entity.availableForEdit) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                // messageId is bound as an integer. observeForm and observeActualFormData select
                // forms by this column.
                statement.bindLong(3, entity.messageId)
                statement.bindString(4, entity.buttonText)
                // Because the insert replaces the whole row, saving a form again also overwrites a
                // completeDate set earlier by fillCompleteDate with this entity's value, which may
                // be NULL. Only a NULL completeDate lets fillCompleteDate write again.
                val _tmp_1: Long? = fromInstant(entity.completeDate)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmp_1)
                }
                if (entity.header == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.header)
                }
                // hasDownloadData and wasSent together place a form in the two form-id queues.
                // wasSent 1 with hasDownloadData 0 is the condition observeNextFormIdWithoutData
                // selects on, and wasSent 0 is one of the conditions
                // observeFormIdsWithUnSentAnswers selects on.
                val _tmp_2: Int = if (entity.hasDownloadData) 1 else 0
                statement.bindLong(7, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.wasSent) 1 else 0
                statement.bindLong(8, _tmp_3.toLong())
            }
        }
        this.__insertionAdapterOfRectificationFormDataEntity = object : EntityInsertionAdapter<RectificationFormDataEntity>(__db) {
            // Seven columns, with questionId first and formId linking each question to its form.
            // With REPLACE, saving a question list again overwrites any conflicting rows,
            // including an answerText stored earlier through updateAnswer.
            public override fun createQuery(): String = "INSERT OR REPLACE INTO `RectificationFormDataEntity` (`questionId`,`formId`,`questionText`,`answerHint`,`answerText`,`ordinal`,`required`) VALUES (?,?,?,?,?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: RectificationFormDataEntity) {
                statement.bindLong(1, entity.questionId)
                statement.bindLong(2, entity.formId)
                statement.bindString(3, entity.questionText)
                statement.bindString(4, entity.answerHint)
                // A null answerText stores NULL, the same value updateAnswer writes when it clears
                // an answer.
                if (entity.answerText == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.answerText)
                }
                // ordinal is the value observeActualFormData sorts questions by.
                statement.bindLong(6, entity.ordinal.toLong())
                val _tmp: Int = if (entity.required) 1 else 0
                statement.bindLong(7, _tmp.toLong())
            }
        }
        // readDate is overwritten without a guard, so a second markRead on the same id replaces
        // the earlier date. This differs from the completeDate statement below.
        this.__preparedStmtOfMarkRead = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE RectificationProductEntity SET readDate = ? WHERE id = ?"
                return _query
            }
        }
        // Keyed on storeProductId, not on id, so a single call updates every product row that
        // shares the store id, or no row if none has it.
        this.__preparedStmtOfUpdatePrice = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE RectificationProductEntity SET price = ? WHERE storeProductId = ?"
                return _query
            }
        }
        // Sets status by id. The value bound at index 1 is the enum name, as the insertion adapter
        // stores it, or NULL.
        this.__preparedStmtOfChangeProductStatus = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE RectificationProductEntity SET status = ? WHERE id = ?"
                return _query
            }
        }
        // Sets one question's answer by questionId. A NULL bound at index 1 clears the answer.
        this.__preparedStmtOfUpdateAnswer = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE RectificationFormDataEntity SET answerText = ? WHERE questionId = ?"
                return _query
            }
        }
        // Sets the wasSent flag of one form, which changes the two form-id queues that observe
        // RectificationFormEntity.
        this.__preparedStmtOfChangeFormSendStatus = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE RectificationFormEntity SET wasSent = ? WHERE id = ?"
                return _query
            }
        }
        // The completeDate IS NULL guard makes this write-once. The first fillCompleteDate on a
        // form stores its date, and later calls match no row and change nothing, until a saveForm
        // replaces the row with a NULL completeDate.
        this.__preparedStmtOfFillCompleteDate = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "\n        UPDATE RectificationFormEntity \n        SET completeDate = ? \n        WHERE id = ? AND completeDate IS NULL\n        "
                return _query
            }
        }
        // Writes the header and sets hasDownloadData to 1 in one statement. This removes the form
        // from the result of observeNextFormIdWithoutData.
        this.__preparedStmtOfMarkFormDataLoaded = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "UPDATE RectificationFormEntity SET header = ?, hasDownloadData = 1 WHERE id = ?"
                return _query
            }
        }
    }

    /**
     * Passing true runs the block on Room's transaction dispatcher. The block then opens its own
     * transaction, so the whole list is written, or none of it if any insert throws. An empty list
     * commits an empty transaction.
     */
    internal override suspend fun saveRectificationProduct(rectificationProduct: List<RectificationProductEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
            __insertionAdapterOfRectificationProductEntity.insert(rectificationProduct)
            // This line is reached only if every insert returned. endTransaction in finally then
            // commits, or rolls back when an exception skipped this line.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * Same all-or-nothing pattern as saveRectificationProduct, applied to form rows.
     */
    internal override suspend fun saveForm(forms: List<RectificationFormEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
            __insertionAdapterOfRectificationFormEntity.insert(forms)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * This method is blocking, not suspend. It first asserts that the caller is not inside a
     * suspending Room transaction, then writes all questions in one transaction. If a transaction
     * is already open on this thread, SQLite nests this one inside it, so the outer transaction
     * decides the final commit.
     */
    internal override fun innerSaveFormData(rectificationProduct: List<RectificationFormDataEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfRectificationFormDataEntity.insert(rectificationProduct)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The IN list is built on each call with one placeholder per id, so the statement is compiled
     * fresh rather than shared. For example, ids {3, 7, 9} give "DELETE ... WHERE id IN (?,?,?)"
     * with 3, 7 and 9 bound at indexes 1 to 3. The size of the set must stay within SQLite's limit
     * on bound parameters.
     */
    internal override suspend fun remove(ids: Set<Int>): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM RectificationProductEntity WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        // Placeholders are numbered from 1, and each id takes the next index in the set's
        // iteration order. That order does not change which rows are deleted.
        var _argIndex: Int = 1
        for (_item: Int in ids) {
            _stmt.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside the transaction.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * Binding follows the order of the SQL, not the order of the parameters. price fills index 1,
     * for SET, and storeId fills index 2, for WHERE.
     */
    public override suspend fun updatePrice(storeId: String, price: String): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        // Acquired outside the try blocks; the outer finally below returns it to the shared slot.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdatePrice.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, price)
        _argIndex = 2
        _stmt.bindString(_argIndex, storeId)
        // The outer try makes sure the statement is released even when the update or the
        // transaction throws, so the shared statement is free for the next caller.
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdatePrice.release(_stmt)
        }
    })

    /**
     * Updates one product's status by id. A missing id updates no row and raises no error.
     */
    public override suspend fun changeProductStatus(status: Status, id: Int): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfChangeProductStatus.acquire()
        var _argIndex: Int = 1
        // The enum's name is what gets stored, matching how the insertion adapter writes the
        // status column.
        val _tmp: String? = status?.name
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfChangeProductStatus.release(_stmt)
        }
    })

    /**
     * A null answer binds NULL and clears the stored answerText for that question. A questionId
     * with no row updates nothing.
     */
    public override suspend fun updateAnswer(questionId: Long, answer: String?): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAnswer.acquire()
        var _argIndex: Int = 1
        if (answer == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, answer)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, questionId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateAnswer.release(_stmt)
        }
    })

    /**
     * wasSent is stored as 1 or 0. Setting it to 1 can make the form the id emitted by
     * observeNextFormIdWithoutData, if its data is not yet downloaded. Setting it to 0 makes an
     * editable form eligible for observeFormIdsWithUnSentAnswers.
     */
    public override suspend fun changeFormSendStatus(formId: Long, wasSent: Boolean): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfChangeFormSendStatus.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (wasSent) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, formId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfChangeFormSendStatus.release(_stmt)
        }
    })

    /**
     * Because of the IS NULL guard, calling this twice with different dates keeps the first date,
     * and getCompleteDate then returns that first date.
     */
    public override suspend fun fillCompleteDate(formId: Long, currentDate: Instant): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfFillCompleteDate.acquire()
        var _argIndex: Int = 1
        val _tmp: Long? = fromInstant(currentDate)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, formId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfFillCompleteDate.release(_stmt)
        }
    })

    /**
     * Blocking counterpart to the suspend updates. It asserts that the caller is not in a
     * suspending transaction and runs the update on the calling thread. Room rejects it on the
     * main thread unless main-thread queries are allowed.
     */
    public override fun markFormDataLoaded(formId: Long, header: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkFormDataLoaded.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, header)
        _argIndex = 2
        _stmt.bindLong(_argIndex, formId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfMarkFormDataLoaded.release(_stmt)
        }
    }

    /**
     * Filling readDate takes the product out of the count in observeUnreadCount. Once the stored
     * readDate exceeds the stored syncDate, the product's id also appears in observeUnSyncedIds.
     */
    public override suspend fun markRead(id: Int, readDate: Instant): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkRead.acquire()
        var _argIndex: Int = 1
        val _tmp: Long? = fromInstant(readDate)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfMarkRead.release(_stmt)
        }
    })

    /**
     * Index 1 holds the sync date and the ids follow from index 2. For example, ids [4, 5] produce
     * "IN (?,?)" with the date at 1, 4 at 2 and 5 at 3. A duplicate id only repeats a placeholder,
     * and its row is still updated once.
     */
    public override fun markSynced(ids: List<Int>, syncDate: Instant) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE RectificationProductEntity SET syncDate = ? WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // A new statement is compiled on each call because the number of placeholders changes with
        // the size of the list.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        val _tmp: Long? = fromInstant(syncDate)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindLong(_argIndex, _tmp)
        }
        _argIndex = 2
        for (_item: Int in ids) {
            _stmt.bindLong(_argIndex, _item.toLong())
            _argIndex++
        }
        // Only the execution runs inside the transaction. Compiling and binding above happen
        // before it starts.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Wraps the base implementation in one blocking transaction. If the base method throws,
     * endTransaction runs without setTransactionSuccessful, so every write it made on this
     * database in that time is rolled back together.
     */
    public override fun saveFormData(
        formId: Long,
        header: String,
        questions: List<RectificationFormDataEntity>,
    ) {
        __db.beginTransaction()
        try {
            super.saveFormData(formId, header, questions)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs on Room's query dispatcher, not the transaction dispatcher. The list comes back in
     * ascending ordinal order and, unlike observeActualProducts, includes deleted rows and rows
     * that are not on the rectification screen.
     */
    internal override suspend fun findAllProducts(): List<RectificationProductEntity> {
        val _sql: String = "SELECT * FROM RectificationProductEntity ORDER BY ordinal ASC"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while
        // the read runs.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<RectificationProductEntity>> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                // Column indexes are looked up by name once, before the loop.
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                // named column, so a missing column fails here rather than partway through a row.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
                val _cursorIndexOfRectificationCount: Int = getColumnIndexOrThrow(_cursor, "rectificationCount")
                val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
                val _cursorIndexOfDescriptionLine1: Int = getColumnIndexOrThrow(_cursor, "descriptionLine1")
                val _cursorIndexOfDescriptionLine2: Int = getColumnIndexOrThrow(_cursor, "descriptionLine2")
                val _cursorIndexOfDescriptionLine3: Int = getColumnIndexOrThrow(_cursor, "descriptionLine3")
                val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
                val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
                val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
                val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfRectificationScreen: Int = getColumnIndexOrThrow(_cursor, "rectificationScreen")
                // The list is presized to the cursor's row count so it does not grow while rows
                // are added.
                val _result: MutableList<RectificationProductEntity> = ArrayList<RectificationProductEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpId: Int
                    _tmpId = _cursor.getInt(_cursorIndexOfId)
                    val _tmpStoreProductId: String
                    _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
                    val _tmpRectificationCount: Int
                    _tmpRectificationCount = _cursor.getInt(_cursorIndexOfRectificationCount)
                    val _tmpText: String
                    _tmpText = _cursor.getString(_cursorIndexOfText)
                    val _tmpOrdinal: Int
                    _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                    // Each nullable column is checked with isNull first, because getString or
                    // getLong do not give a Kotlin null for a NULL cell in every case.
                    val _tmpDescriptionLine1: String?
                    if (_cursor.isNull(_cursorIndexOfDescriptionLine1)) {
                        _tmpDescriptionLine1 = null
                    } else {
                        _tmpDescriptionLine1 = _cursor.getString(_cursorIndexOfDescriptionLine1)
                    }
                    val _tmpDescriptionLine2: String?
                    if (_cursor.isNull(_cursorIndexOfDescriptionLine2)) {
                        _tmpDescriptionLine2 = null
                    } else {
                        _tmpDescriptionLine2 = _cursor.getString(_cursorIndexOfDescriptionLine2)
                    }
                    val _tmpDescriptionLine3: String?
                    if (_cursor.isNull(_cursorIndexOfDescriptionLine3)) {
                        _tmpDescriptionLine3 = null
                    } else {
                        _tmpDescriptionLine3 = _cursor.getString(_cursorIndexOfDescriptionLine3)
                    }
                    val _tmpDiscountDescription: String?
                    if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
                        _tmpDiscountDescription = null
                    } else {
                        _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
                    }
                    val _tmpReadDate: Long?
                    if (_cursor.isNull(_cursorIndexOfReadDate)) {
                        _tmpReadDate = null
                    } else {
                        _tmpReadDate = _cursor.getLong(_cursorIndexOfReadDate)
                    }
                    // The converter's result is nullable and is kept as it is, so a product that
                    // has never been read keeps a null readDate.
                    val _tmpReadDate_1: Instant? = toInstant(_tmpReadDate)
                    val _tmpSyncDate: Long?
                    if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                        _tmpSyncDate = null
                    } else {
                        _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate)
                    }
                    // syncDate is non-null in the entity. A NULL cell, or a null converter result,
                    // aborts the whole read with IllegalStateException instead of returning a
                    // partial list.
                    val _tmpSyncDate_1: Instant? = toInstant(_tmpSyncDate)
                    if (_tmpSyncDate_1 == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfDeleted)
                    _tmpDeleted = _tmp != 0
                    val _tmpPrice: String?
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmpPrice = null
                    } else {
                        _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
                    }
                    val _tmpStatus: Status?
                    val _tmp_1: String?
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
                    }
                    // Status.valueOf throws IllegalArgumentException for a stored name that
                    // matches no constant. A NULL cell stays null.
                    _tmpStatus = _tmp_1?.let { Status.valueOf(it) }
                    val _tmpRectificationScreen: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRectificationScreen)
                    _tmpRectificationScreen = _tmp_2 != 0
                    // Constructor arguments are positional in the entity's declared order, so this
                    // call must follow its parameter list.
                    val _item: RectificationProductEntity = RectificationProductEntity(_tmpId,_tmpStoreProductId,_tmpRectificationCount,_tmpText,_tmpOrdinal,_tmpDescriptionLine1,_tmpDescriptionLine2,_tmpDescriptionLine3,_tmpDiscountDescription,_tmpReadDate_1,_tmpSyncDate_1,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpRectificationScreen)
                    _result.add(_item)
                }
                return@Callable _result
            } finally {
                // Both the cursor and the query are released in finally. The query object comes
                // from a shared pool, and releasing it here returns it for reuse.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * withTransaction runs the base method inside a suspending transaction, so every database
     * write the base method makes through this database commits together or not at all.
     */
    public override suspend fun updatePrices(idsAnPrices: Map<String, String>) {
        // Runs the base implementation inside a single transaction
        __db.withTransaction {
            super@RectificationDao_Impl.updatePrices(idsAnPrices)
        }
    }

    /**
     * Counts products that are not deleted, are on the rectification screen and have never been
     * read. The Flow re-runs on every write to RectificationProductEntity, so markRead, remove and
     * saves all trigger a new count.
     */
    public override fun observeUnreadCount(): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM RectificationProductEntity WHERE deleted = 0 AND readDate IS NULL AND rectificationScreen = 1"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationProductEntity"), object : Callable<Int> {
            public override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Int
                    // COUNT(*) returns one row even for an empty table, so the 0 below only guards
                    // a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The query is re-run for each emission of the flow, so it is released only when this
            // callable is finalized rather than after one call.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun observeHasPurchasedRectification(): Flow<Boolean> {
        // Matches only rows whose Status was stored under the exact name PURCHASED. count(*) > 0
        // yields 1 or 0, which is read below as true or false.
        val _sql: String = "SELECT count(*) > 0 FROM RectificationProductEntity WHERE status = 'PURCHASED'"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationProductEntity"), object : Callable<Boolean> {
            public override fun call(): Boolean {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Boolean
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor.getInt(0)
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Emits products that are not deleted and are on the rectification screen, ordered by id, and
     * re-queries whenever RectificationProductEntity changes. Rows are mapped as in
     * findAllProducts, including the throw on a NULL syncDate.
     */
    internal override fun observeActualProducts(): Flow<List<RectificationProductEntity>> {
        val _sql: String = "SELECT * FROM RectificationProductEntity WHERE deleted = 0 AND rectificationScreen = 1 ORDER BY id"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationProductEntity"), object : Callable<List<RectificationProductEntity>> {
            public override fun call(): List<RectificationProductEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
                    val _cursorIndexOfRectificationCount: Int = getColumnIndexOrThrow(_cursor, "rectificationCount")
                    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                    val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
                    val _cursorIndexOfDescriptionLine1: Int = getColumnIndexOrThrow(_cursor, "descriptionLine1")
                    val _cursorIndexOfDescriptionLine2: Int = getColumnIndexOrThrow(_cursor, "descriptionLine2")
                    val _cursorIndexOfDescriptionLine3: Int = getColumnIndexOrThrow(_cursor, "descriptionLine3")
                    val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
                    val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
                    val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _cursorIndexOfRectificationScreen: Int = getColumnIndexOrThrow(_cursor, "rectificationScreen")
                    val _result: MutableList<RectificationProductEntity> = ArrayList<RectificationProductEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_cursorIndexOfId)
                        val _tmpStoreProductId: String
                        _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
                        val _tmpRectificationCount: Int
                        _tmpRectificationCount = _cursor.getInt(_cursorIndexOfRectificationCount)
                        val _tmpText: String
                        _tmpText = _cursor.getString(_cursorIndexOfText)
                        val _tmpOrdinal: Int
                        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                        val _tmpDescriptionLine1: String?
                        if (_cursor.isNull(_cursorIndexOfDescriptionLine1)) {
                            _tmpDescriptionLine1 = null
                        } else {
                            _tmpDescriptionLine1 = _cursor.getString(_cursorIndexOfDescriptionLine1)
                        }
                        val _tmpDescriptionLine2: String?
                        if (_cursor.isNull(_cursorIndexOfDescriptionLine2)) {
                            _tmpDescriptionLine2 = null
                        } else {
                            _tmpDescriptionLine2 = _cursor.getString(_cursorIndexOfDescriptionLine2)
                        }
                        val _tmpDescriptionLine3: String?
                        if (_cursor.isNull(_cursorIndexOfDescriptionLine3)) {
                            _tmpDescriptionLine3 = null
                        } else {
                            _tmpDescriptionLine3 = _cursor.getString(_cursorIndexOfDescriptionLine3)
                        }
                        val _tmpDiscountDescription: String?
                        if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
                            _tmpDiscountDescription = null
                        } else {
                            _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
                        }
                        val _tmpReadDate: Long?
                        if (_cursor.isNull(_cursorIndexOfReadDate)) {
                            _tmpReadDate = null
                        } else {
                            _tmpReadDate = _cursor.getLong(_cursorIndexOfReadDate)
                        }
                        val _tmpReadDate_1: Instant? = toInstant(_tmpReadDate)
                        val _tmpSyncDate: Long?
                        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                            _tmpSyncDate = null
                        } else {
                            _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate)
                        }
                        val _tmpSyncDate_1: Instant? = toInstant(_tmpSyncDate)
                        // As in findAllProducts, a NULL syncDate ends this emission with
                        // IllegalStateException, which fails the flow for its collector.
                        if (_tmpSyncDate_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        }
                        val _tmpDeleted: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfDeleted)
                        _tmpDeleted = _tmp != 0
                        val _tmpPrice: String?
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
                        }
                        val _tmpStatus: Status?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
                        }
                        _tmpStatus = _tmp_1?.let { Status.valueOf(it) }
                        val _tmpRectificationScreen: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRectificationScreen)
                        _tmpRectificationScreen = _tmp_2 != 0
                        val _item: RectificationProductEntity = RectificationProductEntity(_tmpId,_tmpStoreProductId,_tmpRectificationCount,_tmpText,_tmpOrdinal,_tmpDescriptionLine1,_tmpDescriptionLine2,_tmpDescriptionLine3,_tmpDiscountDescription,_tmpReadDate_1,_tmpSyncDate_1,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpRectificationScreen)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Released only when the callable is finalized, because every invalidation of the
            // table re-runs the same bound query.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns the row with this id, or null when none exists. The id is bound before the query is
     * handed to the executor, because the callable reads the already bound query object.
     */
    internal override suspend fun getByIdAsync(id: Int): RectificationProductEntity? {
        val _sql: String = "SELECT * FROM RectificationProductEntity WHERE id = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, id.toLong())
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<RectificationProductEntity?> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
                val _cursorIndexOfRectificationCount: Int = getColumnIndexOrThrow(_cursor, "rectificationCount")
                val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
                val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
                val _cursorIndexOfDescriptionLine1: Int = getColumnIndexOrThrow(_cursor, "descriptionLine1")
                val _cursorIndexOfDescriptionLine2: Int = getColumnIndexOrThrow(_cursor, "descriptionLine2")
                val _cursorIndexOfDescriptionLine3: Int = getColumnIndexOrThrow(_cursor, "descriptionLine3")
                val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
                val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
                val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
                val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfRectificationScreen: Int = getColumnIndexOrThrow(_cursor, "rectificationScreen")
                // Only the first row is read. If moveToFirst returns false, no product has this id
                // and the result is null.
                val _result: RectificationProductEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpId: Int
                    _tmpId = _cursor.getInt(_cursorIndexOfId)
                    val _tmpStoreProductId: String
                    _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
                    val _tmpRectificationCount: Int
                    _tmpRectificationCount = _cursor.getInt(_cursorIndexOfRectificationCount)
                    val _tmpText: String
                    _tmpText = _cursor.getString(_cursorIndexOfText)
                    val _tmpOrdinal: Int
                    _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                    val _tmpDescriptionLine1: String?
                    if (_cursor.isNull(_cursorIndexOfDescriptionLine1)) {
                        _tmpDescriptionLine1 = null
                    } else {
                        _tmpDescriptionLine1 = _cursor.getString(_cursorIndexOfDescriptionLine1)
                    }
                    val _tmpDescriptionLine2: String?
                    if (_cursor.isNull(_cursorIndexOfDescriptionLine2)) {
                        _tmpDescriptionLine2 = null
                    } else {
                        _tmpDescriptionLine2 = _cursor.getString(_cursorIndexOfDescriptionLine2)
                    }
                    val _tmpDescriptionLine3: String?
                    if (_cursor.isNull(_cursorIndexOfDescriptionLine3)) {
                        _tmpDescriptionLine3 = null
                    } else {
                        _tmpDescriptionLine3 = _cursor.getString(_cursorIndexOfDescriptionLine3)
                    }
                    val _tmpDiscountDescription: String?
                    if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
                        _tmpDiscountDescription = null
                    } else {
                        _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
                    }
                    val _tmpReadDate: Long?
                    if (_cursor.isNull(_cursorIndexOfReadDate)) {
                        _tmpReadDate = null
                    } else {
                        _tmpReadDate = _cursor.getLong(_cursorIndexOfReadDate)
                    }
                    val _tmpReadDate_1: Instant? = toInstant(_tmpReadDate)
                    val _tmpSyncDate: Long?
                    if (_cursor.isNull(_cursorIndexOfSyncDate)) {
                        _tmpSyncDate = null
                    } else {
                        _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate)
                    }
                    val _tmpSyncDate_1: Instant? = toInstant(_tmpSyncDate)
                    if (_tmpSyncDate_1 == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfDeleted)
                    _tmpDeleted = _tmp != 0
                    val _tmpPrice: String?
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmpPrice = null
                    } else {
                        _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
                    }
                    val _tmpStatus: Status?
                    val _tmp_1: String?
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus)
                    }
                    _tmpStatus = _tmp_1?.let { Status.valueOf(it) }
                    val _tmpRectificationScreen: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRectificationScreen)
                    _tmpRectificationScreen = _tmp_2 != 0
                    _result = RectificationProductEntity(_tmpId,_tmpStoreProductId,_tmpRectificationCount,_tmpText,_tmpOrdinal,_tmpDescriptionLine1,_tmpDescriptionLine2,_tmpDescriptionLine3,_tmpDiscountDescription,_tmpReadDate_1,_tmpSyncDate_1,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpRectificationScreen)
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    public override fun observeUnSyncedIds(): Flow<List<Int>> {
        // Compares the stored Long values. A product with readDate 200 and syncDate 100 is listed,
        // and markSynced writing 200 or more removes it. A NULL on either side makes the
        // comparison NULL, so unread products are never listed. Ids come with the oldest read
        // first.
        val _sql: String = "SELECT id FROM RectificationProductEntity WHERE readDate > syncDate ORDER BY readDate ASC"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationProductEntity"), object : Callable<List<Int>> {
            public override fun call(): List<Int> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<Int> = ArrayList<Int>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: Int
                        // The query selects only id, so column 0 is read directly without a name
                        // lookup.
                        _item = _cursor.getInt(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns every form in whatever order SQLite gives, since the query has no ORDER BY. An empty
     * table yields an empty list.
     */
    internal override suspend fun findAllForms(): List<RectificationFormEntity> {
        val _sql: String = "SELECT * FROM RectificationFormEntity"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<RectificationFormEntity>> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfAvailableForEdit: Int = getColumnIndexOrThrow(_cursor, "availableForEdit")
                val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
                val _cursorIndexOfButtonText: Int = getColumnIndexOrThrow(_cursor, "buttonText")
                val _cursorIndexOfCompleteDate: Int = getColumnIndexOrThrow(_cursor, "completeDate")
                val _cursorIndexOfHeader: Int = getColumnIndexOrThrow(_cursor, "header")
                val _cursorIndexOfHasDownloadData: Int = getColumnIndexOrThrow(_cursor, "hasDownloadData")
                val _cursorIndexOfWasSent: Int = getColumnIndexOrThrow(_cursor, "wasSent")
                val _result: MutableList<RectificationFormEntity> = ArrayList<RectificationFormEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpAvailableForEdit: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfAvailableForEdit)
                    _tmpAvailableForEdit = _tmp != 0
                    val _tmpMessageId: Long
                    _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId)
                    val _tmpButtonText: String
                    _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText)
                    val _tmpCompleteDate: Long?
                    if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
                        _tmpCompleteDate = null
                    } else {
                        _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate)
                    }
                    // completeDate is nullable in the entity, so unlike syncDate for products, a
                    // NULL cell is kept as null here.
                    val _tmpCompleteDate_1: Instant? = toInstant(_tmpCompleteDate)
                    val _tmpHeader: String?
                    if (_cursor.isNull(_cursorIndexOfHeader)) {
                        _tmpHeader = null
                    } else {
                        _tmpHeader = _cursor.getString(_cursorIndexOfHeader)
                    }
                    val _tmpHasDownloadData: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasDownloadData)
                    _tmpHasDownloadData = _tmp_1 != 0
                    val _tmpWasSent: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfWasSent)
                    _tmpWasSent = _tmp_2 != 0
                    val _item: RectificationFormEntity = RectificationFormEntity(_tmpId,_tmpAvailableForEdit,_tmpMessageId,_tmpButtonText,_tmpCompleteDate_1,_tmpHeader,_tmpHasDownloadData,_tmpWasSent)
                    _result.add(_item)
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Re-queries whenever RectificationFormEntity changes and emits null when no form has this
     * messageId. If several forms match, only the first row returned is emitted.
     */
    public override fun observeForm(messageId: String): Flow<RectificationFormEntity?> {
        val _sql: String = "SELECT * FROM RectificationFormEntity WHERE messageId = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, messageId)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationFormEntity"), object : Callable<RectificationFormEntity?> {
            public override fun call(): RectificationFormEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfAvailableForEdit: Int = getColumnIndexOrThrow(_cursor, "availableForEdit")
                    val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_cursor, "messageId")
                    val _cursorIndexOfButtonText: Int = getColumnIndexOrThrow(_cursor, "buttonText")
                    val _cursorIndexOfCompleteDate: Int = getColumnIndexOrThrow(_cursor, "completeDate")
                    val _cursorIndexOfHeader: Int = getColumnIndexOrThrow(_cursor, "header")
                    val _cursorIndexOfHasDownloadData: Int = getColumnIndexOrThrow(_cursor, "hasDownloadData")
                    val _cursorIndexOfWasSent: Int = getColumnIndexOrThrow(_cursor, "wasSent")
                    val _result: RectificationFormEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpAvailableForEdit: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfAvailableForEdit)
                        _tmpAvailableForEdit = _tmp != 0
                        val _tmpMessageId: Long
                        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId)
                        val _tmpButtonText: String
                        _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText)
                        val _tmpCompleteDate: Long?
                        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
                            _tmpCompleteDate = null
                        } else {
                            _tmpCompleteDate = _cursor.getLong(_cursorIndexOfCompleteDate)
                        }
                        val _tmpCompleteDate_1: Instant? = toInstant(_tmpCompleteDate)
                        val _tmpHeader: String?
                        if (_cursor.isNull(_cursorIndexOfHeader)) {
                            _tmpHeader = null
                        } else {
                            _tmpHeader = _cursor.getString(_cursorIndexOfHeader)
                        }
                        val _tmpHasDownloadData: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHasDownloadData)
                        _tmpHasDownloadData = _tmp_1 != 0
                        val _tmpWasSent: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfWasSent)
                        _tmpWasSent = _tmp_2 != 0
                        _result = RectificationFormEntity(_tmpId,_tmpAvailableForEdit,_tmpMessageId,_tmpButtonText,_tmpCompleteDate_1,_tmpHeader,_tmpHasDownloadData,_tmpWasSent)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns null both when no form has this id and when the form's completeDate is still NULL,
     * so callers cannot tell the two cases apart from the result.
     */
    public override suspend fun getCompleteDate(formId: Long): Instant? {
        val _sql: String = "SELECT completeDate FROM RectificationFormEntity WHERE id = ? "
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, formId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<Instant?> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _result: Instant?
                if (_cursor.moveToFirst()) {
                    val _tmp: Long?
                    if (_cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(0)
                    }
                    _result = toInstant(_tmp)
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * LIMIT 1 means each emitted list holds at most one id: the smallest id among sent forms whose
     * data is not yet downloaded, or nothing when there is none. Calling markFormDataLoaded on
     * that id moves the next emission on to the following id.
     */
    public override fun observeNextFormIdWithoutData(): Flow<List<Long>> {
        val _sql: String = "\n        SELECT rfe.id \n        FROM RectificationFormEntity AS rfe \n        WHERE hasDownloadData = 0 AND wasSent = 1 \n        ORDER BY rfe.id \n        LIMIT 1\n        "
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationFormEntity"), object : Callable<List<Long>> {
            public override fun call(): List<Long> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<Long> = ArrayList<Long>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: Long
                        _item = _cursor.getLong(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Joins questions to their form by formId and filters on the form's messageId, returning the
     * questions in ascending ordinal. Both tables are listed for invalidation because a change to
     * either one can alter the joined result.
     */
    internal override fun observeActualFormData(messageId: String): Flow<List<RectificationFormDataEntity>> {
        val _sql: String = "\n        SELECT rfde.* FROM RectificationFormDataEntity rfde\n        JOIN RectificationFormEntity rfe ON rfe.id = rfde.formId \n        WHERE rfe.messageId = ? \n        ORDER BY rfde.ordinal ASC \n        "
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, messageId)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationFormDataEntity", "RectificationFormEntity"), object : Callable<List<RectificationFormDataEntity>> {
            public override fun call(): List<RectificationFormDataEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfQuestionId: Int = getColumnIndexOrThrow(_cursor, "questionId")
                    val _cursorIndexOfFormId: Int = getColumnIndexOrThrow(_cursor, "formId")
                    val _cursorIndexOfQuestionText: Int = getColumnIndexOrThrow(_cursor, "questionText")
                    val _cursorIndexOfAnswerHint: Int = getColumnIndexOrThrow(_cursor, "answerHint")
                    val _cursorIndexOfAnswerText: Int = getColumnIndexOrThrow(_cursor, "answerText")
                    val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
                    val _cursorIndexOfRequired: Int = getColumnIndexOrThrow(_cursor, "required")
                    val _result: MutableList<RectificationFormDataEntity> = ArrayList<RectificationFormDataEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpQuestionId: Long
                        _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId)
                        val _tmpFormId: Long
                        _tmpFormId = _cursor.getLong(_cursorIndexOfFormId)
                        val _tmpQuestionText: String
                        _tmpQuestionText = _cursor.getString(_cursorIndexOfQuestionText)
                        val _tmpAnswerHint: String
                        _tmpAnswerHint = _cursor.getString(_cursorIndexOfAnswerHint)
                        val _tmpAnswerText: String?
                        if (_cursor.isNull(_cursorIndexOfAnswerText)) {
                            _tmpAnswerText = null
                        } else {
                            _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText)
                        }
                        val _tmpOrdinal: Int
                        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                        val _tmpRequired: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfRequired)
                        _tmpRequired = _tmp != 0
                        val _item: RectificationFormDataEntity = RectificationFormDataEntity(_tmpQuestionId,_tmpFormId,_tmpQuestionText,_tmpAnswerHint,_tmpAnswerText,_tmpOrdinal,_tmpRequired)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Each emission holds at most one id: the smallest form that is editable and not yet sent.
     * changeFormSendStatus(id, true) removes it, and the next emission shows the following such
     * form or an empty list.
     */
    public override fun observeFormIdsWithUnSentAnswers(): Flow<List<Long>> {
        val _sql: String = "\n        SELECT rfe.id \n        FROM RectificationFormEntity AS rfe \n        WHERE wasSent = 0 AND availableForEdit = 1 \n        ORDER BY rfe.id \n        LIMIT 1\n        "
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("RectificationFormEntity"), object : Callable<List<Long>> {
            public override fun call(): List<Long> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: MutableList<Long> = ArrayList<Long>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: Long
                        _item = _cursor.getLong(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns the questions of one form with no ORDER BY, so they come in whatever order SQLite
     * returns. Callers that need question order must sort by ordinal. An unknown formId gives an
     * empty list.
     */
    public override suspend fun getFormData(formId: Long): List<RectificationFormDataEntity> {
        val _sql: String = "SELECT * FROM RectificationFormDataEntity WHERE formId =?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, formId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<RectificationFormDataEntity>> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfQuestionId: Int = getColumnIndexOrThrow(_cursor, "questionId")
                val _cursorIndexOfFormId: Int = getColumnIndexOrThrow(_cursor, "formId")
                val _cursorIndexOfQuestionText: Int = getColumnIndexOrThrow(_cursor, "questionText")
                val _cursorIndexOfAnswerHint: Int = getColumnIndexOrThrow(_cursor, "answerHint")
                val _cursorIndexOfAnswerText: Int = getColumnIndexOrThrow(_cursor, "answerText")
                val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
                val _cursorIndexOfRequired: Int = getColumnIndexOrThrow(_cursor, "required")
                val _result: MutableList<RectificationFormDataEntity> = ArrayList<RectificationFormDataEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpQuestionId: Long
                    _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId)
                    val _tmpFormId: Long
                    _tmpFormId = _cursor.getLong(_cursorIndexOfFormId)
                    val _tmpQuestionText: String
                    _tmpQuestionText = _cursor.getString(_cursorIndexOfQuestionText)
                    val _tmpAnswerHint: String
                    _tmpAnswerHint = _cursor.getString(_cursorIndexOfAnswerHint)
                    val _tmpAnswerText: String?
                    if (_cursor.isNull(_cursorIndexOfAnswerText)) {
                        _tmpAnswerText = null
                    } else {
                        _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText)
                    }
                    val _tmpOrdinal: Int
                    _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                    val _tmpRequired: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfRequired)
                    _tmpRequired = _tmp != 0
                    val _item: RectificationFormDataEntity = RectificationFormDataEntity(_tmpQuestionId,_tmpFormId,_tmpQuestionText,_tmpAnswerHint,_tmpAnswerText,_tmpOrdinal,_tmpRequired)
                    _result.add(_item)
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Runs the same query and mapping as getFormData, with the same unordered result. An unknown
     * formID gives an empty list.
     */
    internal override suspend fun findAllFormsData(formID: Long): List<RectificationFormDataEntity> {
        val _sql: String = "SELECT * FROM RectificationFormDataEntity WHERE formId = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, formID)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<RectificationFormDataEntity>> {
            val _cursor: Cursor = query(__db, _statement, false, null)
            try {
                val _cursorIndexOfQuestionId: Int = getColumnIndexOrThrow(_cursor, "questionId")
                val _cursorIndexOfFormId: Int = getColumnIndexOrThrow(_cursor, "formId")
                val _cursorIndexOfQuestionText: Int = getColumnIndexOrThrow(_cursor, "questionText")
                val _cursorIndexOfAnswerHint: Int = getColumnIndexOrThrow(_cursor, "answerHint")
                val _cursorIndexOfAnswerText: Int = getColumnIndexOrThrow(_cursor, "answerText")
                val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
                val _cursorIndexOfRequired: Int = getColumnIndexOrThrow(_cursor, "required")
                val _result: MutableList<RectificationFormDataEntity> = ArrayList<RectificationFormDataEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _tmpQuestionId: Long
                    _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId)
                    val _tmpFormId: Long
                    _tmpFormId = _cursor.getLong(_cursorIndexOfFormId)
                    val _tmpQuestionText: String
                    _tmpQuestionText = _cursor.getString(_cursorIndexOfQuestionText)
                    val _tmpAnswerHint: String
                    _tmpAnswerHint = _cursor.getString(_cursorIndexOfAnswerHint)
                    val _tmpAnswerText: String?
                    if (_cursor.isNull(_cursorIndexOfAnswerText)) {
                        _tmpAnswerText = null
                    } else {
                        _tmpAnswerText = _cursor.getString(_cursorIndexOfAnswerText)
                    }
                    val _tmpOrdinal: Int
                    _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
                    val _tmpRequired: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfRequired)
                    _tmpRequired = _tmp != 0
                    val _item: RectificationFormDataEntity = RectificationFormDataEntity(_tmpQuestionId,_tmpFormId,_tmpQuestionText,_tmpAnswerHint,_tmpAnswerText,_tmpOrdinal,_tmpRequired)
                    _result.add(_item)
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}
