/*
 * Request body listing customer unique identifiers to add; because it is a Set, duplicates are
 * dropped.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AddCuidsRequest(val cuids: Set<CustomerUniqueIdentifier>)
