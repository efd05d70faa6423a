/*
 * Builds a PromoCodeServiceImpl from the promo-code DAO and the server API. It resolves both from
 * their providers on each get() and passes them, in that order, to the companion function, which
 * calls the constructor.
 */
package com.bravovel.soltetra.promocode

import com.bravovel.soltetra.server.SoltetraApi

import javax.inject.Provider

class PromoCodeModule_ProvidePromoCodeServiceFactory(
    private val promoCodeDaoProvider: Provider<PromoCodeDao>,
    private val soltetraApiProvider: Provider<SoltetraApi>
) : Provider<PromoCodeServiceImpl> {
    override fun get(): PromoCodeServiceImpl = providePromoCodeService(promoCodeDaoProvider.get(), soltetraApiProvider.get())

    companion object {
        @JvmStatic
        fun providePromoCodeService(promoCodeDao: PromoCodeDao, soltetraApi: SoltetraApi): PromoCodeServiceImpl =
                PromoCodeServiceImpl(promoCodeDao, soltetraApi)
    }
}
