/*
 * Supplies a network job as an RxJava Completable, which signals only completion or error.
 */
package com.bravovel.soltetra.server

import io.reactivex.Completable

interface NetworkJobSource {

    fun composeNetworkJob(): Completable
}
