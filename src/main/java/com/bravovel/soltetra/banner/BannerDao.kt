package com.bravovel.soltetra.banner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant

import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class BannerDao {

    /**
     * Every unhidden hint banner; an empty list when every banner is hidden or none exist.
     */
    @Query("SELECT * FROM BannerEntity WHERE hide_date IS NULL ORDER BY id ASC")
    abstract fun observeBanner(): Flow<List<BannerEntity>>

    @Query("UPDATE BannerEntity SET hide_date = :date WHERE id = :id")
    abstract suspend fun hideBanner(id: Long, date: Instant)

    @Query("UPDATE BannerEntity SET show_date = :date WHERE id = :id")
    abstract suspend fun showBanner(id: Long, date: Instant)

    @Query("UPDATE BannerEntity SET sync_date = :date WHERE id = :id")
    abstract suspend fun markShowedBannerSynced(id: Long, date: Instant)

    /**
     * A row whose id already exists is replaced whole, so its show, sync and hide dates take the
     * incoming values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveBanners(banners: List<BannerEntity>)

    @Query("SELECT * FROM BannerEntity ORDER BY id ASC")
    abstract suspend fun getAllBanners(): List<BannerEntity>

    /**
     * Removes every banner whose id is absent from ids. An empty set removes all rows.
     */
    @Query("DELETE FROM BannerEntity WHERE id NOT IN (:ids)")
    abstract suspend fun deleteBanners(ids: Set<Long>)

    @Query("DELETE FROM BannerEntity")
    abstract suspend fun deleteAllBanners()

    /**
     * The latest shown banner not yet synced, or null; markShowedBannerSynced moves on to the next.
     */
    @Query("SELECT * FROM BannerEntity WHERE show_date IS NOT NULL AND sync_date IS NULL")
    abstract fun observerUnSyncedShowedBanners(): Flow<ShowBanner?>
}
