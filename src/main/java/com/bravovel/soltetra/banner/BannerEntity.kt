/*
 * A Room row for one banner, holding its type, two optional text lines and three optional
 * timestamps; the DAO queries treat a null show, sync or hide date as that step not yet taken.
 */
package com.bravovel.soltetra.banner

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bravovel.soltetra.server.Banner.BannerType
import java.time.Instant

/**
 * Because id is the primary key, saveBanners with REPLACE overwrites any stored row that has the
 * same id.
 */
@Entity
internal data class BannerEntity(
    @PrimaryKey override val id: Long,
    val type: BannerType,
    @ColumnInfo(name = "first_text_line") override val firstTextLine: String?,
    @ColumnInfo(name = "second_text_line") override val secondTextLine: String?,
    @ColumnInfo(name = "show_date") val showDate: Instant?,
    @ColumnInfo(name = "sync_date") val syncDate: Instant?,
    @ColumnInfo(name = "hide_date") val hideDate: Instant?,
) : Banner
