/*
 * Wraps a save of a subscription list as a one-argument function: invoke receives the coroutine
 * Continuation as its Object argument and passes it, with the captured dao and list, to
 * SubscriptionDao.save$suspendImpl, returning that result unchanged.
 */
package com.bravovel.soltetra.subscriptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/* compiled from: SubscriptionDao_Impl.java */
public final class SaveLambda implements Function1 {
    public final SubscriptionDao_Impl dao;
    public final List subscriptions;

    public SaveLambda(SubscriptionDao_Impl dao, ArrayList arrayList) {
        this.dao = dao;
        this.subscriptions = arrayList;
    }

    @Override
    public final Object invoke(Object p1) {
        SubscriptionDao_Impl dao = this.dao;
        // Calling getClass() throws NullPointerException if dao is null, so a missing dao fails
        // here before the save is reached.
        dao.getClass();
        return SubscriptionDao.save$suspendImpl(dao, subscriptions, (Continuation) p1);
    }
}
