/*
 * Describes an employee offered for selection in a kotlinx-serializable shape; type and status are
 * encoded by the custom serializers attached to those properties, not by the default enum
 * encoding.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class SelectableAstrologer(
    //Selectable employee id
    val selectedEmployeeId: Long,

    val photoId: Long,
    val name: String,
    val surname: String,
    val information: String,

    @Serializable(SelectableAstrologerTypeSerializer::class)
    val type: Type,

    //Rating
    val rank: Float,

    val predictionsNumber: Int,
    @Serializable(SelectableAstrologerStatusSerializer::class)
    val status: Status
) {
    enum class Type { FAVORITE, OTHER }
    enum class Status { ONLINE, OFFLINE }
}
