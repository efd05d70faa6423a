/*
 * A singleton object with no members, so its identity is its only content.
 */
package com.bravovel.soltetra.questionpacks.paywall

object Close
