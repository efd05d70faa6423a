/*
 * Deletes every BannerEntity row with the DAO's shared DELETE statement, run in one transaction;
 * the DAO's deleteAllBanners hands this Callable to CoroutinesRoom.execute.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllBannersCallable implements Callable<Unit> {
  public final BannerDao_Impl dao;

  public DeleteAllBannersCallable(BannerDao_Impl bannerDao_Impl) {
    this.dao = bannerDao_Impl;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public Unit call() throws Exception {
    BannerDao_Impl bannerDao_Impl = this.dao;
    SharedSQLiteStatement sharedSQLiteStatement = bannerDao_Impl.__preparedStmtOfDeleteAllBanners;
    RoomDatabase roomDatabase = bannerDao_Impl.__db;
    // acquire hands out the reusable compiled statement, and the outer finally releases it even
    // when the delete or the transaction fails.
    SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
    try {
      roomDatabase.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        // Without this call, endTransaction rolls the delete back.
        roomDatabase.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      sharedSQLiteStatement.release(stmt);
    }
  }
}
