/*
 * Supplies the customer-support DAO by asking the SoltetraDatabase for it: get() resolves the
 * database first, and the companion function then fetches the DAO from it.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.room.SoltetraDatabase

import dagger.internal.Preconditions

import javax.inject.Provider

class SoltetraCustomerSupportModule_CustomerDaoFactory(
  private val module: SoltetraCustomerSupportModule,
  private val dbProvider: Provider<SoltetraDatabase>
) : Provider<CustomerSupportDao> {
  override fun get(): CustomerSupportDao = customerDao(module, dbProvider.get())

  companion object {
    @JvmStatic
    fun customerDao(module: SoltetraCustomerSupportModule, db: SoltetraDatabase): CustomerSupportDao =
        Preconditions.checkNotNullFromProvides(db.customerSupportDao())
  }
}
