/*
 * Builds the question pack service by passing the DAO, Room transaction service, billing service,
 * app scope and read-purchase offer service straight into the QuestionPackServiceImpl constructor,
 * in that order. The static factory keeps no state of its own, so each call constructs a new
 * instance.
 */
package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.room.RoomTransactionService

/**
 * A Dagger factory that creates the [QuestionPackServiceImpl] instance.
 */
class QuestionPackModuleProvideQuestionPackServiceFactory {
    companion object {
        /**
         * Provides a specific implementation of the [Questions pack service][QuestionPackService].
         */
        @JvmStatic
        fun provideQuestionPackService(
            questionPackDao: QuestionPackDao,
            transactionService: RoomTransactionService,
            billingService: BillingService,
            appScope: AppScope,
            readPurchaseOfferService: ReadPurchaseOfferService,
        ): QuestionPackServiceImpl =
            QuestionPackServiceImpl(
                questionPackDao,
                transactionService,
                billingService,
                appScope,
                readPurchaseOfferService,
            )
    }
}
