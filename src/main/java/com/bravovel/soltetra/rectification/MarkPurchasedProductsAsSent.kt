/*
 * Moves each stored product with status PURCHASED to WAS_SEND, with one status change per product
 * by id.
 */
package com.bravovel.soltetra.rectification

private suspend fun RectificationServiceImpl.markPurchasedProductsAsSent() {
    rectificationDao.findAllProducts()
        .filter { it.status == RectificationProductEntity.Status.PURCHASED }
        .forEach { rectificationDao.changeProductStatus(RectificationProductEntity.Status.WAS_SEND, it.id) }
}
