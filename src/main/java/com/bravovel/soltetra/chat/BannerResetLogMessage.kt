/*
 * A lambda that yields a fixed log line about resetting the banner.
 */
package com.bravovel.soltetra.chat

val resetBannerTextMessage = { "Reset previous banner to default state because new was delivered" }
