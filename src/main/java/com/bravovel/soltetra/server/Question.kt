/*
 * Holds a posted question for kotlinx serialization; dateOfPost needs a contextual Instant
 * serializer registered in the serializers module, and selectedEmployeeId may be null.
 */
package com.bravovel.soltetra.server

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val message: String,
    @Contextual val dateOfPost: Instant,
    val quid: String,
    val employeeSelectionType: EmployeeSelectionType,
    val selectedEmployeeId: Long?
) {
    enum class EmployeeSelectionType { NOT_ELIGIBLE, ANYONE, FAVORITE }
}
