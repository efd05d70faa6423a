package com.bravovel.soltetra.customer

/**
 * Builds the pre-send log message, embedding the unsynced details' string form.
 */
class ComposeNetworkPrepareDetailsMessage(
    private val unSyncedDetails: CustomerDetails,
) : () -> String {

    override fun invoke() = "Prepare to send profile: $unSyncedDetails"
}
