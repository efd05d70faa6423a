/*
 * Saves formatted prices of in-app store products to the rectification DAO, keyed by product id,
 * leaving out other types and unpriced products.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.billing.StoreProduct

internal class ProductPricesUpdater(private val impl: RectificationServiceImpl) : suspend (List<StoreProduct>) -> Unit {

	override suspend fun invoke(storeProducts: List<StoreProduct>) {
		impl.rectificationDao.updatePrices(
			storeProducts
				.filter { it.type == StoreProduct.Type.IN_APP }
				.filter { it.formattedPrice != null }
				.associateBy(
					StoreProduct::productId,
					{ it.formattedPrice ?: "" },
				),
		)
	}
}
