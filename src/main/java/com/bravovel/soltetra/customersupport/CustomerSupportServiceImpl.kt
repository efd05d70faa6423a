/*
 * Keeps one customer support draft in the DAO and sends it to the server. currentDraft returns the
 * stored draft, or creates and saves one that reuses the email and confirmation of the latest sent
 * request. saveChosenEmail and send both start from that draft and write their changes back. send
 * saves the final text first, then builds the subject and the request. It sets sendDate only after
 * the API call returns, and isSendingFlow is true while that call runs.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.R
import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.server.SupportRequest
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import splitties.init.appCtx

class CustomerSupportServiceImpl(
    private val customerSupportDao: CustomerSupportDao,
    private val customerSupportInfoProvider: CustomerSupportInfoProvider,
    private val logProvider: LogProvider,
    private val soltetraApi: SoltetraApi
) : CustomerSupportService {
  private val log = KotlinLogging.logger {}

  private val isSendingMutableStateFlow = MutableStateFlow(false)

  override val isSendingFlow: StateFlow<Boolean> =
      isSendingMutableStateFlow

  override suspend fun currentDraft(): CustomerSupportRequest {
    // An existing draft is returned as is, so repeated calls reuse one row instead of creating new
    // ones.
    customerSupportDao.findDraft()?.let {
      return it
    }

    val latestSentRequest = customerSupportDao.findLatestSentRequest()

    val initialRequest = CustomerSupportRequest(
        id = null,
        customerEmail = latestSentRequest?.customerEmail?.takeIf { it.isNotBlank() },
        isConfirmed = latestSentRequest?.isConfirmed ?: false,
        body = null,
        sendDate = null
    )

    // The id returned by save is copied into the draft, so later update calls target the saved
    // row.
    return customerSupportDao.save(initialRequest).let {
      initialRequest.copy(id = it)
    }
  }

  override suspend fun saveChosenEmail(customerEmail: String) {
    val draft = currentDraft()

    draft.copy(
        customerEmail = customerEmail,
        isConfirmed = true
    ).also {
      customerSupportDao.update(it)
    }
  }

  override suspend fun send(
      customerEmail: String,
      isEmailConfirmed: Boolean,
      text: String
  ) {
    val request = currentDraft().copy(
        customerEmail = customerEmail,
        isConfirmed = isEmailConfirmed,
        body = text
    ).also {
      // The text is saved before the network call, so it is kept even if sending fails.
      customerSupportDao.update(it)
    }

    val collectedLog = logProvider.collectLog()

    val customerId = withContext(Dispatchers.IO) {
      customerSupportInfoProvider.getUserId()
    }

    val subject = if (customerId == null) {
      appCtx.resources.getString(
          R.string.customer_support_email_subject_default
      )
    } else {
      // Last (up to) 8 characters of the device id
      val shortInstallationId =
        with(customerSupportInfoProvider.deviceId) {
          // For example, a 13-character device id "abcdef1234567" gives length 8 and substring
          // from index 5, which is "f1234567". A 3-character id is kept whole.
          val length = minOf(8, length)

          substring(startIndex = this.length - length)
        }

      appCtx.resources.getString(
          R.string.customer_support_email_subject,
          "%1\$sc%2\$s".format(shortInstallationId, customerId.toString(36))
      )
    }

    log.info { "Sending support request from customer ${customerId}, subject '$subject'" }

    try {
      isSendingMutableStateFlow.value = true

      // sendDate is stamped only if this call returns without throwing.
      soltetraApi.supportRequest(
          SupportRequest(
              isConfirmed = request.isConfirmed,
              customerEmail = request.customerEmail ?: "",
              supportEmail = customerSupportInfoProvider.sendToEmail,
              emailBody = request.body ?: "",
              emailSubject = subject,
              log = collectedLog
          )
      )

      // Mark as sent
      customerSupportDao.update(request.copy(sendDate = Instant.now()))
    } catch (t: Throwable) {
      log.warn(t) { "Error sending support request" }
      // The error is rethrown so callers see it, and the finally block still clears the sending
      // flag.
      throw t
    } finally {
      // This runs on success, failure and cancellation, so isSendingFlow does not stay true after
      // the call.
      isSendingMutableStateFlow.value = false
    }
  }
}
