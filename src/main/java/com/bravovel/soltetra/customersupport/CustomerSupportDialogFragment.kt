/*
 * Hosts the customer support screen in a centered dialog that keeps the soft keyboard shown. In
 * onCreate it copies the navigation arguments into a CustomerSupportArgs stored in the fragment's
 * own arguments bundle. Cancelling the dialog asks the first child, if it is a
 * CustomerSupportFragment, to navigate back with a false result.
 */
package com.bravovel.soltetra.customersupport

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog

class CustomerSupportDialogFragment :
    DialogFragment(R.layout.fragment_customer_support_dialog) {

    private val argsDelegate by navArgs<CustomerSupportDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments bundle, the ?. call skips the put and no args are
        // stored.
        val args = CustomerSupportArgs(
            emailBody = argsDelegate.emailBody,
            metaData = argsDelegate.metaData
        )
        // Hand the navigation args on as the Mavericks fragment args
        arguments?.putSerializable("mavericks:arg", args)
    }

    /**
     * Only the first child fragment is checked; if there is none or it is of another type,
     * cancelling sends no result.
     */
    override fun onCancel(dialog: DialogInterface) {
        (childFragmentManager.fragments.firstOrNull() as? CustomerSupportFragment)
            ?.navigateBackWithResult(false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
