package com.bravovel.soltetra.room

import com.bravovel.soltetra.freecontent.SharingDao
import dagger.internal.Preconditions

public object RoomModule_SharingDaoFactory {
  /**
   * The DAO of the database's one instance; a null from the module fails here.
   */
  @JvmStatic
  public fun sharingDao(instance: RoomModule, db: SoltetraDatabase): SharingDao =
      Preconditions.checkNotNullFromProvides(instance.sharingDao(db))
}
