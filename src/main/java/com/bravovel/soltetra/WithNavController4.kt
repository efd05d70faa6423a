package com.bravovel.soltetra

/**
 * A shared no-op function object whose invocation does nothing and returns Unit.
 */
object WithNavController4 : () -> Unit {
    override fun invoke() = Unit
}
