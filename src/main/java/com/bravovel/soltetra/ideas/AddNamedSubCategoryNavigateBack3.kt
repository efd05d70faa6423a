/*
 * A callback with no arguments whose invoke does nothing when called.
 */
package com.bravovel.soltetra.ideas

object AddNamedSubCategoryNavigateBack3 : Function0<Unit> {
    override fun invoke() {
    }
}
