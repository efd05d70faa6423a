/*
 * Configures the shared enum-with-default serializer base for RestoreAuthCodeByEmailResult, with
 * UNKNOWN given as its default value.
 */
package com.bravovel.soltetra.server

internal object RestoreAuthCodeByEmailResultSerializer :
    CommonEnumWithDefaultSerializer<RestoreAuthCodeByEmailResult, RestoreAuthCodeByEmailResult>(
        serializableClass = RestoreAuthCodeByEmailResult::class,
        defaultValue = RestoreAuthCodeByEmailResult.UNKNOWN,
    )
