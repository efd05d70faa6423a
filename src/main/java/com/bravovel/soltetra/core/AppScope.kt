/*
 * Builds a coroutine scope whose SupervisorJob keeps one failing child from cancelling its
 * siblings or the scope, and whose handler logs uncaught coroutine exceptions.
 */
package com.bravovel.soltetra.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The [CoroutineScope] with [SupervisorJob] to be used to manage coroutines lifecycle
 * */
class AppScope : CoroutineScope by CoroutineScope(SupervisorJob() +
        object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Logs the exception without rethrowing it, so the scope keeps running its other
                // coroutines.
                log.error(exception) { "Unhandled exception in app coroutine scope." }
            }
        } +
        EmptyCoroutineContext)
