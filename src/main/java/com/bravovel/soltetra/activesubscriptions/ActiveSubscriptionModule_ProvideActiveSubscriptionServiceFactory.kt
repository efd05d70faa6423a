/*
 * Supplies ActiveSubscriptionServiceImpl for dependency injection. Each get() call resolves the
 * DAO from its provider and builds a new ActiveSubscriptionServiceImpl around it through the
 * static companion function. That static function can also be called directly with a module
 * instance and an already resolved DAO.
 */
package com.bravovel.soltetra.activesubscriptions

import dagger.internal.Provider

@Suppress("ktlint:standard:class-naming", "ClassName", "unused")
public class ActiveSubscriptionModule_ProvideActiveSubscriptionServiceFactory(
    private val instance: ActiveSubscriptionModule,
    private val dao: Provider<ActiveSubscriptionDao>,
) : Provider<ActiveSubscriptionServiceImpl> {
    override fun `get`(): ActiveSubscriptionServiceImpl =
        provideActiveSubscriptionService(instance, dao.get())

    public companion object {
        @JvmStatic
        public fun provideActiveSubscriptionService(
            instance: ActiveSubscriptionModule,
            dao: ActiveSubscriptionDao,
        ): ActiveSubscriptionServiceImpl =
            ActiveSubscriptionServiceImpl(dao)
    }
}
