/*
 * States a store purchase can be in: completed or still pending.
 */
package com.bravovel.soltetra.billing

enum class PurchaseState { PURCHASED, PENDING }
