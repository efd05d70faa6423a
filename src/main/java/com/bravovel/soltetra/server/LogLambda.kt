/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.internal.Lambda

object LogLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
    }
}
