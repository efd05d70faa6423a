/*
 * Orders OnProfileDeleteCompleteListener elements by ascending deleteProfilePriority, so lower
 * numbers sort first; an element that is not such a listener throws ClassCastException.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import java.util.Comparator

class CompleteListenerPriorityComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues(a.deleteProfilePriority, b.deleteProfilePriority)
    }

    private val T.deleteProfilePriority: Int
        get() = (this as OnProfileDeleteCompleteListener).deleteProfilePriority
}
