/*
 * Keeps the local subscription table in step with the server and the store, and serves it to the
 * UI. Server product lists come in through save, which deletes rows the server no longer sends,
 * merges the rest into the stored rows and writes them back with replace-on-conflict. Store
 * purchase states come in separately through updateLocalPurchaseStatuses. The UI reads through
 * Flow queries, which Room re-runs when their tables change. save and updateLocalPurchaseStatuses
 * each run their reads and writes inside one transaction.
 */
package com.bravovel.soltetra.subscriptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bravovel.soltetra.server.Product
import java.time.Instant
import java.time.Period
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SubscriptionDao {
    /**
     * REPLACE deletes and reinserts any row whose primary key already exists, which is how save
     * overwrites the merged existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(subscription: List<SubscriptionEntity>)

    @Query("UPDATE subscription SET subscription_store_product_id = :storeProductId WHERE subscription_id = :id")
    abstract suspend fun updatePrice(id: String, storeProductId: String)

    /**
     * Runs one UPDATE per entry with no transaction, so a failure partway leaves the earlier
     * entries updated; the map values are store product ids.
     */
    open suspend fun updatePrices(idsAnPrices: Map<String, String>) {
        for ((id, price) in idsAnPrices) {
            updatePrice(id, price)
        }
    }

    @Query("UPDATE subscription SET subscription_user_read_date = :date WHERE subscription_id = :id")
    abstract suspend fun markRead(id: Int, date: Instant)

    /**
     * Lists rows shown as an offer or a date, with active rows first and then by
     * subscription_order.
     */
    @Query("SELECT * FROM subscription WHERE subscription_user_visual_status IN ('Offer', 'Date') ORDER BY subscription_user_active DESC, subscription_order")
    abstract fun observeSubscriptionsOffer(): Flow<List<SubscriptionEntity>>

    @Query("SELECT * FROM subscription WHERE ordinal_number IS NULL")
    abstract suspend fun getSecondarySubscriptions(): List<SubscriptionEntity>

    @Query("SELECT * FROM subscription WHERE ordinal_number IS NOT NULL")
    abstract suspend fun getPrimarySubscriptions(): List<SubscriptionEntity>

    /**
     * This query, observeActual and observeUnreadCount share the same filter for synced but unread
     * rows, so their boolean, list and count agree.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM subscription WHERE READ_DATE IS NULL AND syncDate IS NOT NULL)")
    abstract fun observeHasActual(): Flow<Boolean>

    @Query("SELECT * FROM subscription WHERE READ_DATE IS NULL AND syncDate IS NOT NULL")
    abstract fun observeActual(): Flow<List<SubscriptionEntity>>

    @Query("SELECT COUNT(*) FROM subscription WHERE READ_DATE IS NULL AND syncDate IS NOT NULL")
    abstract fun observeUnreadCount(): Flow<Int>

    @Query("SELECT * FROM subscription WHERE id = :id")
    abstract suspend fun getByIdAsync(id: Int): SubscriptionEntity?

    @Query("SELECT * FROM subscription")
    abstract suspend fun findAll(): List<SubscriptionEntity>

    /**
     * An empty set deletes nothing.
     */
    @Query("DELETE FROM subscription WHERE id IN (:ids)")
    abstract suspend fun remove(ids: Set<Int>)

    /**
     * Queries message_order, not subscription, and is true while any row there lacks a
     * last_message_id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM message_order WHERE last_message_id IS null)")
    abstract fun observeSendingPurchaseFactSubscriptions(): Flow<Boolean>

    @Transaction
    open suspend fun save(newSubs: List<Product.Subscription>) {
        // This snapshot feeds both the deletion set and the per-product lookup below.
        val actual = findAll()

        val subsIds = actual.map { it.id }.toHashSet()
        val newIds = newSubs.map { it.id }

        // Deletes the stored ids that are missing from newSubs: stored {1,2,3} and new [2,3,4]
        // delete {1}. An empty newSubs deletes every row.
        subsIds.minus(newIds).let { toDelete ->
            remove(toDelete)
        }

        // Every row stamped in this save gets the same instant.
        val now = Instant.now()

        // find scans all stored rows for each product, so the cost grows with products times rows.
        val products = newSubs.map { p ->
            val a = actual.find { p.id == it.id }

            // A product with no stored row is built fresh, and no stored fields carry over.
            if (a == null) {
                return@map p.toSubscriptionEntity(now)
            }

            // The first server-side read stamps both dates with the sync time
            val isInitialRead = a.readDate == null && p.readSubscription

            // Existing rows keep every field not copied here; a null subscriptionScreen becomes
            // true, a null discountValue 0, and trialPeriodDays becomes freeTrialPeriod, an ISO-8601 period, e.g. 7 gives
            // "P7D".
            a.copy(
                storeProductId = p.storeProductId,
                replaceProductIds = p.replaceProductIds,
                serverStatus = p.subscriptionVisualStatus.toLocalVisualStatus(),
                text = p.text,
                ordinal = p.ordinalNumber,
                active = p.activeSubscription,
                subscriptionPeriod = p.subscriptionPeriod,
                descriptionLine1 = p.firstSubscriptionDescriptionLine,
                descriptionLine2 = p.secondSubscriptionDescriptionLine,
                descriptionLine3 = p.thirdSubscriptionDescriptionLine,
                selectAstrologer = p.selectAstrologer,
                increasedQuestionLength = p.increasedQuestionLength,
                discountDescription = p.discountDescription,
                readDate = if (isInitialRead) now else a.readDate,
                syncDate = if (isInitialRead) now else a.syncDate,
                deleted = p.deleteDate != null,
                selectedByDefault = p.selectedByDefault,
                purpose = p.purpose,
                subscriptionScreen = p.subscriptionScreen ?: true,
                discountValue = p.discountValue ?: 0f,
                trialAvailable = p.trialAvailable,
                freeTrialPeriod = p.trialPeriodDays?.let { Period.ofDays(it).toString() },
                questionsCount = p.questionsCount,
            )
        }.let { insert(it) }
    }

    @Query("SELECT subscription_store_product_id FROM subscription")
    abstract suspend fun findAllStoreProductIds(): List<String>

    @Query("UPDATE subscription SET subscription_user_visual_status = :status WHERE subscription_store_product_id = :productId")
    abstract suspend fun updateLocalStatus(productId: String, status: LocalVisualStatus?)

    /**
     * Sets the local status of every stored row, not only the keys in the map.
     */
    @Transaction
    open suspend fun updateLocalPurchaseStatuses(productIdToStatus: Map<String, LocalVisualStatus?>) {
        // Each stored id maps to its entry or to null, so missing ids lose their status: stored
        // "a","b" with map {"a": X} gives a X and b null. Map keys with no stored row are ignored.
        findAllStoreProductIds()
            .associateWith { id -> productIdToStatus[id] }
            .forEach { (id, status) ->
                updateLocalStatus(id, status)
            }
    }
}
