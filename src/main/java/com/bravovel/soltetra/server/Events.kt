/*
 * Bundles nullable event payloads, one field per kind of user action, into a single serializable
 * record.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * The three readings fields default to null and may be omitted; the other eight must be passed,
 * even as null.
 */
@Serializable
data class Events(
    val contentConsumed: ContentConsumedEvent?,
    val favoriteContentAdded: ContentId?,
    val favoriteContentDeleted: ContentId?,
    val messagesReadEvent: MessagesReadEvent?,
    val contentLiked: ContentId?,
    val contentDisliked: ContentId?,
    val questionAskedV4: AskQuestionResult?,
    val questionRejectedV3: AskQuestionResult?,
    val readingsReadEvent: BirthChartReadings? = null,
    val readingsLiked: BirthChartReadings? = null,
    val readingsLikeRemoved: BirthChartReadings? = null,
)
