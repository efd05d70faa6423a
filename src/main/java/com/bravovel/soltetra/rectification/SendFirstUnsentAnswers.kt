/*
 * Sends the stored rectification answers for only the first form id in the list.
 */
package com.bravovel.soltetra.rectification

class SendFirstUnsentAnswers(
  private val service: RectificationServiceImpl,
  private val formIdsWithUnsentAnswers: List<Long>
) {
  suspend operator fun invoke() {
    // first() throws NoSuchElementException if the list is empty.
    val formId = formIdsWithUnsentAnswers.first()
    service.sendRectificationAnswers(formId)
  }
}
