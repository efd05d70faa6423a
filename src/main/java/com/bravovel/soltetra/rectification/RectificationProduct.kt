/*
 * A contract for a purchasable rectification offer: store id, display text, price, discount, three
 * optional description lines, a count and a read flag.
 */
package com.bravovel.soltetra.rectification

interface RectificationProduct {
  val id: Int
  val status: RectificationProductEntity.Status?
  val storeProductId: String

  val text: String
  val price: String?
  val discountDescription: String?

  val descriptionLine1: String?
  val descriptionLine2: String?
  val descriptionLine3: String?
  val rectificationCount: Int


  val isRead: Boolean
}
