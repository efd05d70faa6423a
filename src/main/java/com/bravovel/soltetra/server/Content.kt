/*
 * Abstract serializable content base. The base, its like/dislike Mark and its read-state Status
 * are each encoded through their own custom serializers.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable(with = ContentSerializer::class)
abstract class Content {
    @Serializable(with = ContentMarkSerializer::class)
    enum class Mark {
        LIKE, DISLIKE
    }

    @Serializable(with = ContentStatusSerializer::class)
    enum class Status {
        NEW_OR_NOT_READ, READ, AVAILABLE
    }
}
