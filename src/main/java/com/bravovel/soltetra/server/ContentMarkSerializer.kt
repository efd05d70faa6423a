/*
 * Builds Content.Mark's serializer from CommonEnumWithDefaultSerializer, passing null as the
 * default argument.
 */
package com.bravovel.soltetra.server

object ContentMarkSerializer :
    CommonEnumWithDefaultSerializer<Content.Mark, Content.Mark?>(Content.Mark::class, null)
