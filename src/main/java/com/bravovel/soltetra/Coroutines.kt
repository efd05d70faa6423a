package com.bravovel.soltetra

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes only a continuation that still waits: a callback that comes after a timeout or
 * cancellation, or a second time, is dropped instead of throwing.
 */
fun <T> CancellableContinuation<T>.safeResume(value: T) {
    if (isActive) resume(value)
}
