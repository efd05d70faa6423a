/*
 * Shared graphics layer block that rotates the drawn content 2 degrees about the Z axis.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.graphics.GraphicsLayerScope

@Suppress("LocalVariableName")
object HeaderSmallCircleLambda : GraphicsLayerScope.() -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) =
        with(graphicsLayerScope) {
            rotationZ = 2f
        }
}
