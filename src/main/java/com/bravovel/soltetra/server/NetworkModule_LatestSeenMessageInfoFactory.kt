/*
 * Returns the given ServerTime cast to LatestSeenMessageInfo, passed through Dagger's not-null
 * check.
 */
package com.bravovel.soltetra.server

import dagger.internal.Preconditions

object NetworkModule_LatestSeenMessageInfoFactory {
    @JvmStatic
    fun latestSeenMessageInfo(instance: NetworkModule, serverTime: ServerTime) =
        Preconditions.checkNotNullFromProvides(serverTime as LatestSeenMessageInfo)!!
}
