/*
 * Syncs stored rectification products with the server list. Stored ids missing from the list are
 * removed first. Then each incoming product is rebuilt and all are saved in one call. A product
 * matched by id keeps its stored price and status, and server data supplies every other field.
 * Unmatched products start with null price and status.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.server.Product
import java.time.Instant

internal suspend fun RectificationServiceImpl.replaceRectificationProducts(newRectification: List<Product.Rectification>) {
    // One timestamp is taken up front, so syncDate and any readDate share the same instant across
    // all products of this call.
    val readDate = Instant.now()
    val products = rectificationDao.findAllProducts()
    // remove garbage
    val oldProducts = products.map { it.id }.toSet()
    val newProductIds = newRectification.map { it.id }.toSet()
    // Set difference: with stored ids {1,2,3} and server ids {2,4}, ids 1 and 3 are removed, and
    // product 4 is added by the save below.
    rectificationDao.remove(oldProducts - newProductIds)

    // deleted is true when the server gave a deleteDate. A null rectificationScreen becomes true.
    val toSaveProducts = newRectification.map { product ->
        val oldProduct = products.find { it.id == product.id }
        if (oldProduct != null) {
            RectificationProductEntity(
                id = oldProduct.id,
                rectificationCount = 1,
                storeProductId = product.storeProductId,
                text = product.text,
                ordinal = product.ordinalNumber,
                descriptionLine1 = product.firstDescriptionLine,
                descriptionLine2 = product.secondDescriptionLine,
                descriptionLine3 = product.thirdDescriptionLine,
                discountDescription = product.discountDescription,
                readDate = if (product.readSubscription) readDate else null,
                syncDate = readDate,
                deleted = product.deleteDate != null,
                price = oldProduct.price,
                status = oldProduct.status,
                rectificationScreen = product.rectificationScreen ?: true
            )
        } else {
            RectificationProductEntity(
                id = product.id,
                rectificationCount = 1,
                storeProductId = product.storeProductId,
                text = product.text,
                ordinal = product.ordinalNumber,
                descriptionLine1 = product.firstDescriptionLine,
                descriptionLine2 = product.secondDescriptionLine,
                descriptionLine3 = product.thirdDescriptionLine,
                discountDescription = product.discountDescription,
                readDate = if (product.readSubscription) readDate else null,
                syncDate = readDate,
                deleted = product.deleteDate != null,
                price = null,
                status = null,
                rectificationScreen = product.rectificationScreen ?: true
            )
        }
    }

    rectificationDao.saveRectificationProduct(toSaveProducts)
}
