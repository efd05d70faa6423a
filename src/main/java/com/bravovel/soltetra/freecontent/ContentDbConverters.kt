@file:JvmName("ContentDbConverters")

package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

/**
 * Stored as "<type>:<id>", the form toContentId parses back; null stays null.
 */
fun fromContentId(value: ContentId?): String? = value?.let { "${it.contentType}:${it.id}" }

// Parses "<type>:<id>"; decode logs a warning and yields null for unknown or malformed values
fun toContentId(value: String?): ContentId? = value?.let { ContentId.decode(it) }
