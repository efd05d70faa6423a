/*
 * Lets one untyped Kotlin function serve as an Rx Consumer, which discards its result, and as an
 * Rx Function, which casts its result to a list.
 */
package com.bravovel.soltetra.chat

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class RxLambdaAdapter(private val function: Function1<Any?, Any?>) : Consumer<Any?>, Function<Any?, List<*>> {
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): List<*> {
        // Throws ClassCastException if the function returns anything other than a List.
        return function(t) as List<*>
    }
}
