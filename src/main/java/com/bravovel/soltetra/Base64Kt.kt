/*
 * Encodes bytes as unwrapped Base64, using Android's encoder below API 26.
 */
package com.bravovel.soltetra

import android.os.Build
import android.util.Base64

fun ByteArray.toBase64(): String =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Base64.encodeToString(this, Base64.NO_WRAP)
    else java.util.Base64.getEncoder().encodeToString(this)
