/*
 * Holds a calendar date with an optional time of day; a null time means date-only.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate
import java.time.LocalTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SoltetraDateTime(
  @Contextual
  val date: LocalDate,
  @Contextual
  val time: LocalTime?,
)
