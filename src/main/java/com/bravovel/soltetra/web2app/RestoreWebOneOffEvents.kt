/*
 * Defines a sealed set of one-off events for the restore-web flow, so a when over them must handle
 * every case.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreProfileContext

sealed interface RestoreWebOneOffEvents {
    data object Close : RestoreWebOneOffEvents

    data class RecoverCodeByEmail(val context: RestoreProfileContext) : RestoreWebOneOffEvents
    /**
     * Carries the action to rerun; lambdas compare by reference, so two events are equal only if
     * they share one callback.
     */
    data class RetryAbleNetworkError(val retryCallback: () -> Unit) : RestoreWebOneOffEvents
    data object Error : RestoreWebOneOffEvents
    data object ContactToSupport : RestoreWebOneOffEvents
    data object HideKeyboard : RestoreWebOneOffEvents
    /**
     * All three texts may be null; closeScreenOnAlertClose says whether dismissing the alert also
     * closes the screen.
     */
    data class ShowAlert(
        val title: String?,
        val text: String?,
        val buttonText: String?,
        val closeScreenOnAlertClose: Boolean,
    ) : RestoreWebOneOffEvents
}
