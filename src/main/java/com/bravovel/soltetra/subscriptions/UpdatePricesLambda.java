/*
 * Wraps a batch price update as a one-argument function: invoke receives the coroutine
 * Continuation as its Object argument and passes it, with the captured dao and price map, to
 * SubscriptionDao.updatePrices$suspendImpl, returning that result unchanged.
 */
package com.bravovel.soltetra.subscriptions;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/* compiled from: SubscriptionDao_Impl.java */
public final class UpdatePricesLambda implements Function1 {
    public final SubscriptionDao_Impl dao;
    public final Map prices;

    public UpdatePricesLambda(SubscriptionDao_Impl dao, LinkedHashMap prices) {
        this.dao = dao;
        this.prices = prices;
    }

    @Override
    public final Object invoke(Object p1) {
        SubscriptionDao_Impl dao = this.dao;
        dao.getClass();
        return SubscriptionDao.updatePrices$suspendImpl(dao, prices, (Continuation) p1);
    }
}
