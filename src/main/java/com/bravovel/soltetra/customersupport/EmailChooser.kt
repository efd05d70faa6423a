/*
 * Connects a fragment to the system account picker. emailChooser registers an activity-result
 * launcher and returns an EmailChooserImpl whose launchCallback opens the picker limited to the
 * listed account types. When the picker returns, the outcome is turned into an EmailChooseResult
 * and passed to whatever resultCallback the chooser holds at that moment. Because it calls
 * registerForActivityResult, emailChooser has to run early in the fragment lifecycle, not when the
 * user taps.
 */
package com.bravovel.soltetra.customersupport

import android.accounts.AccountManager
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

val EMAIL_ACCOUNT_TYPES = arrayOf(
    "com.google",
    "com.google.android.gm.legacyimap",
    "com.google.android.legacyimap",
    "com.google.android.gm.pop3",
    "com.google.android.pop3"
)

fun Fragment.emailChooser(): EmailChooserImpl {
    val chooser = EmailChooserImpl()
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing intent or a blank account name gives null, so an OK result with no usable
            // name invokes no callback.
            val email: String? = result.data?.let {
                val emailName: String? = it.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (emailName.isNullOrBlank()) {
                    return@let null
                }
                return@let emailName
            }
            if (email != null) {
                val result = EmailChooseResult.Email(email)
                chooser.resultCallback?.invoke(result)
            }
        } else if (result.resultCode == RESULT_CANCELED) {
            val result = EmailChooseResult.Cancel
            chooser.resultCallback?.invoke(result)
        }
    }

    // Only the account-type filter is passed; every other argument to the picker intent is null.
    chooser.launchCallback = {
        launcher.launch(
            AccountManager.newChooseAccountIntent(
                null,
                null,
                EMAIL_ACCOUNT_TYPES,
                null,
                null,
                null,
                null
            )
        )
    }
    return chooser
}
