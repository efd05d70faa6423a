/*
 * Adapts a one-argument Kotlin function into a Play services success listener that forwards each
 * result to it.
 */
package com.bravovel.soltetra

import com.google.android.gms.tasks.OnSuccessListener

class OnSuccessListenerWrapper(private val function : Function1<Any, Unit>) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any) = function(result)
}
