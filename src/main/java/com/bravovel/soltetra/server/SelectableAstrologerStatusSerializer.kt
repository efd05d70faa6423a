package com.bravovel.soltetra.server

/** Unknown astrologer statuses decode to OFFLINE. */
object SelectableAstrologerStatusSerializer : CommonEnumWithDefaultSerializer<SelectableAstrologer.Status, SelectableAstrologer.Status>(
    SelectableAstrologer.Status::class,
    SelectableAstrologer.Status.OFFLINE,
)
