/*
 * Upserts a list of banners in one transaction through the DAO's insertion adapter. Either every
 * row is written or, if any insert throws, none is.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SaveBannersCallable implements Callable<Unit> {
  public final List<BannerEntity> $banners;

  public final BannerDao_Impl dao;

  public SaveBannersCallable(BannerDao_Impl bannerDao_Impl, List arrayList) {
    this.dao = bannerDao_Impl;
    this.$banners = arrayList;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public Unit call() throws Exception {
    BannerDao_Impl bannerDao_Impl = this.dao;
    RoomDatabase roomDatabase = bannerDao_Impl.__db;
    roomDatabase.beginTransaction();
    try {
      // The adapter runs its INSERT OR REPLACE once per element. An empty list writes nothing and
      // still commits.
      bannerDao_Impl.__insertionAdapterOfBannerEntity.insert(this.$banners);
      roomDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
