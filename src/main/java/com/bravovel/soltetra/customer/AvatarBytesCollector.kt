/*
 * Reads the content behind each upstream URI fully into memory and forwards it as one byte array.
 * Each value is cast to java.net.URI, reparsed as an Android Uri from its string form, and opened
 * through the app-wide content resolver.
 */
package com.bravovel.soltetra.customer

import android.net.Uri
import java.io.ByteArrayOutputStream
import java.net.URI
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector
import splitties.init.appCtx

class AvatarBytesCollector<T>(
    private val downstream: FlowCollector<ByteArray>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a java.net.URI.
        val avatarUrl = value as URI

        val contentResolver = appCtx.contentResolver
        val uri = Uri.parse(avatarUrl.toString())

        // A missing stream yields an empty avatar
        val avatarBytes: ByteArray = contentResolver.openInputStream(uri)?.use { stream ->
            val baos = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, stream.available()))
            stream.copyTo(baos)
            baos.toByteArray()
        } ?: ByteArray(0)

        downstream.emit(avatarBytes)
    }
}
