/*
 * Supplies the customer profile DAO from the database to Dagger, throwing if the database returns
 * null.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.room.SoltetraDatabase
import dagger.internal.Preconditions

public object CustomerModule_CustomerDaoFactory {
  @JvmStatic
  internal fun customerDao(db: SoltetraDatabase):
      CustomerProfileDao = Preconditions.checkNotNullFromProvides(db.customerProfileDao())
}
