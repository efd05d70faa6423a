package com.bravovel.soltetra.banner

/**
 * A banner shown over the chat: its id and up to two lines of text.
 */
interface Banner {
    val id: Long
    val firstTextLine: String?
    val secondTextLine: String?
}
