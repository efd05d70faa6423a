/*
 * Builds, only when invoked, a log message naming the lifecycle owner that couldn't navigate.
 */
package com.bravovel.soltetra

import androidx.lifecycle.LifecycleOwner

class NavigationFailedMessage(private val owner: LifecycleOwner) : () -> Any {
    override fun invoke() = "Can't navigate from $owner"
}
