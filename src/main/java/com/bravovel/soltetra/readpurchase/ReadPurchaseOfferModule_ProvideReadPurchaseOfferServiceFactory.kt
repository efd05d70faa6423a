/*
 * Builds a new ReadPurchaseOfferServiceImpl from the DAO and API on every call, keeping no state
 * of its own.
 */
package com.bravovel.soltetra.readpurchase

import com.bravovel.soltetra.server.SoltetraApi

public object ReadPurchaseOfferModule_ProvideReadPurchaseOfferServiceFactory {
  @JvmStatic
  public fun provideReadPurchaseOfferService(readPurchaseOfferDao: ReadPurchaseOfferDao,
      soltetraApi: SoltetraApi): ReadPurchaseOfferServiceImpl =
      ReadPurchaseOfferServiceImpl(readPurchaseOfferDao, soltetraApi)
}
