package com.bravovel.soltetra.chat

import android.os.Bundle

/**
 * The parameters of a donation-button click, written into the analytics event's bundle.
 */
typealias DonationClickParams = Bundle.() -> Unit
