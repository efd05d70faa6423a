package com.bravovel.soltetra.subscriptions

/**
 * The buy-status header above the offers: success, store error or network problem.
 */
sealed class Header
