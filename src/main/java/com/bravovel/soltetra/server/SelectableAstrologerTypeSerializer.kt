/*
 * Binds SelectableAstrologer.Type to the shared enum-with-default serializer, passing OTHER as the
 * default.
 */
package com.bravovel.soltetra.server

object SelectableAstrologerTypeSerializer :
    CommonEnumWithDefaultSerializer<SelectableAstrologer.Type, SelectableAstrologer.Type>(
        SelectableAstrologer.Type::class, SelectableAstrologer.Type.OTHER
    )
