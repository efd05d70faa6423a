/*
 * Pairs a product with a display price, delegating every RectificationProduct member to it.
 */
package com.bravovel.soltetra.rectification

internal data class RectificationProductUiItem(
    val priceToDisplay: String?,
    val rectification: RectificationProduct,
) : RectificationProduct by rectification
