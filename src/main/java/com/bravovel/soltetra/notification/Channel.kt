/*
 * Lists notification channels, each with a user-visible name and a category string; two of them
 * share the alarm category.
 */
package com.bravovel.soltetra.notification

enum class Channel(
    val displayName: String,
    val category: String
) {
    DEFAULT(displayName = "Messages", category = "msg"),
    HOROSCOPE(displayName = "Horoscopes", category = "alarm"),
    THOUGHT_OF_THE_DAY(displayName = "Thoughts Of The Day", category = "alarm"),
}
