/*
 * Requests rectification form data for only the first id in the list.
 */
package com.bravovel.soltetra.rectification

class RequestFirstFormData(
  private val service: RectificationServiceImpl,
  private val formIdsWithoutData: List<Long>
) {
  suspend operator fun invoke() {
    // first() throws NoSuchElementException if the list is empty.
    val formIds = formIdsWithoutData.first()
    service.requestRectificationFormData(formIds)
  }
}
