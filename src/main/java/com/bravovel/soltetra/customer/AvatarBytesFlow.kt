/*
 * Turns a flow of URIs into a flow of avatar bytes by collecting the upstream through
 * AvatarBytesCollector.
 */
package com.bravovel.soltetra.customer

import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvatarBytesFlow(
    private val upstream: Flow<URI>,
) : Flow<ByteArray> {

    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        upstream.collect(AvatarBytesCollector(collector))
    }
}
