/*
 * Orders OnProfileDeleteListener elements by ascending deleteProfilePriority, lowest first; an
 * element that is not such a listener throws ClassCastException.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import java.util.Comparator

class DeleteListenerPriorityComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues(a.deleteProfilePriority, b.deleteProfilePriority)
    }

    private val T.deleteProfilePriority: Int
        get() = (this as OnProfileDeleteListener).deleteProfilePriority
}
