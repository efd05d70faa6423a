package com.bravovel.soltetra.questionpacks.paywall

import androidx.work.InputMergerFactory

/**
 * Singleton: every reference shares this one instance, so identity comparison holds.
 */
object Close : InputMergerFactory(0)
