package com.bravovel.soltetra.billing

/**
 * Internal, so code outside this module cannot reference these states.
 */
internal enum class PurchaseState { PURCHASED, PENDING }
