/*
 * A no-argument block whose invocation does nothing at all.
 */
package com.bravovel.soltetra.preferences

object EmptyLogBlock : () -> Unit {
    override fun invoke() {}
}
