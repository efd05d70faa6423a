/*
 * A one-off chat event carrying a target list position and an ignoreScrolling flag, compared by
 * both values.
 */
package com.bravovel.soltetra.chat

class ScrollToPosition(
    val position: Int,
    val ignoreScrolling: Boolean
): ChatOneOffEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollToPosition) return false

        if (position != other.position) return false
        if (ignoreScrolling != other.ignoreScrolling) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, position 5 with ignoreScrolling true hashes to 5*31+1231 = 1386.
        var result = position
        result = 31 * result + ignoreScrolling.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScrollToPosition(position=$position, ignoreScrolling=$ignoreScrolling)"
    }
}
