/*
 * Configures the shared enum-with-default serializer for NextAction with a null default, which is
 * why its second type argument is the nullable NextAction.
 */
package com.bravovel.soltetra.server

internal object RestoreProfileByAuthCodeNextActionSerializer :
    CommonEnumWithDefaultSerializer<RestoreProfileByAuthCodeResponse.NextAction, RestoreProfileByAuthCodeResponse.NextAction?>(
        serializableClass = RestoreProfileByAuthCodeResponse.NextAction::class,
        defaultValue = null,
    )
