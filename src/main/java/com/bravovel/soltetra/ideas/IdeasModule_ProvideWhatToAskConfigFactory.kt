/*
 * Static provider helpers for dependency wiring. latestSeenMessageInfo returns the ServerTime
 * instance itself, typed as LatestSeenMessageInfo. provideReadPurchaseOfferService builds a
 * ReadPurchaseOfferServiceImpl from its DAO and API. The abstract class adds nothing to
 * Provider<Any> beyond its companion.
 */
package com.bravovel.soltetra.ideas

import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferDao
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferServiceImpl
import com.bravovel.soltetra.server.LatestSeenMessageInfo
import com.bravovel.soltetra.server.NetworkModule
import com.bravovel.soltetra.server.ServerTime
import com.bravovel.soltetra.server.SoltetraApi
import java.util.Objects
import javax.inject.Provider

abstract class IdeasModule_ProvideWhatToAskConfigFactory : Provider<Any> {
    companion object {
        @JvmStatic
        fun latestSeenMessageInfo(module: NetworkModule, serverTime: ServerTime): LatestSeenMessageInfo {
            // The module is only checked for null and is not otherwise used.
            Objects.requireNonNull(module)
            // Throws ClassCastException when the given ServerTime is not a LatestSeenMessageInfo.
            val info = serverTime as LatestSeenMessageInfo
            return Objects.requireNonNull(info, "Cannot return null from a non-@Nullable @Provides method")
        }

        @JvmStatic
        fun provideReadPurchaseOfferService(
            readPurchaseOfferDao: ReadPurchaseOfferDao,
            soltetraApi: SoltetraApi
        ): ReadPurchaseOfferService = ReadPurchaseOfferServiceImpl(readPurchaseOfferDao, soltetraApi)
    }
}
