/*
 * Orders OnProfileDeleteCompleteListener elements by ascending deleteProfilePriority, lowest
 * first, and compares exactly as CompleteListenerPriorityComparator does; other element types
 * throw ClassCastException.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import java.util.Comparator

class CompleteListenerPriorityComparatorSecond<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues(a.deleteProfilePriority, b.deleteProfilePriority)
    }

    private val T.deleteProfilePriority: Int
        get() = (this as OnProfileDeleteCompleteListener).deleteProfilePriority
}
