/*
 * Serializer for NextActionOnTap enum values, passing UNKNOWN as the default to the shared enum
 * serializer base.
 */
package com.bravovel.soltetra.server

internal object NextActionOnTapSerializer : CommonEnumWithDefaultSerializer<ContentMotivationMessage.NextActionOnTap, ContentMotivationMessage.NextActionOnTap>(
    ContentMotivationMessage.NextActionOnTap::class,
    ContentMotivationMessage.NextActionOnTap.UNKNOWN
)
