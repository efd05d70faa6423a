/*
 * Removes the pending paywall message from the chat once a purchase result reports success; a
 * missing SuccessPurchase key reads as false and does nothing.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class PurchaseSuccessResultListener(private val chatFragment: ChatFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val purchaseWasSuccess = bundle.getBoolean("SuccessPurchase")
        if (purchaseWasSuccess) {
            chatFragment.viewModel.deletePendingPaywallMessage()
        }
    }
}
