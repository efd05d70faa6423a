package com.bravovel.soltetra.server

/**
 * Unbound member reference; the SoltetraApi receiver is the first argument.
 */
internal val UpdateCustomerPreferencesReference = SoltetraApi::updateCustomerPreferences
