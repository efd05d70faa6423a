/*
 * Builds Content.Status's serializer from CommonEnumWithDefaultSerializer, passing READ as the
 * default argument.
 */
package com.bravovel.soltetra.server

object ContentStatusSerializer :
    CommonEnumWithDefaultSerializer<Content.Status, Content.Status>(Content.Status::class, Content.Status.READ)
