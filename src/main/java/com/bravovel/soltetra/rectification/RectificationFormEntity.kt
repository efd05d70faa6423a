/*
 * An immutable record of a rectification form's ids, edit and sent flags, completion time and
 * header.
 */
package com.bravovel.soltetra.rectification

import java.time.Instant

data class RectificationFormEntity(
    val id: Long,
    val availableForEdit: Boolean,
    val messageId: Long,
    val buttonText: String,
    val completeDate: Instant?,
    val header: String?,
    val hasDownloadData: Boolean,
    val wasSent: Boolean
)
