/*
 * Defines OkHttp media types for device-authorization request bodies and plain-text content.
 */
package com.bravovel.soltetra.server

import okhttp3.MediaType.Companion.toMediaType

internal val MIME_AUTH_REQUEST = "application/vnd.AuthorizeDeviceV2+json".toMediaType()

internal val MIME_TEXT_PLAIN = "text/plain".toMediaType()
