/*
 * Configures the shared enum-with-default serializer base for RestoreProfileByAuthCodeResult, with
 * UNKNOWN given as its default value.
 */
package com.bravovel.soltetra.server

internal object RestoreProfileByAuthCodeResultSerializer :
    CommonEnumWithDefaultSerializer<RestoreProfileByAuthCodeResult, RestoreProfileByAuthCodeResult>(
        serializableClass = RestoreProfileByAuthCodeResult::class,
        defaultValue = RestoreProfileByAuthCodeResult.UNKNOWN,
    )
