/*
 * A profile status for an incomplete profile, carrying one flag, false by default, whose name says
 * whether the profile was opened. Equality and hashing use only that flag.
 */
package com.bravovel.soltetra.chat

class ProfileNotComplete(
    val isProfileWasOpen: Boolean = false
): ProfileStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileNotComplete) return false

        if (isProfileWasOpen != other.isProfileWasOpen) return false

        return true
    }

    override fun hashCode(): Int {
        return isProfileWasOpen.hashCode()
    }

    override fun toString(): String {
        return "ProfileNotComplete(isProfileWasOpen=$isProfileWasOpen)"
    }
}
