/*
 * Builds a failure log text naming the form id, only when invoked.
 */
package com.bravovel.soltetra.rectification

private class SaveFormDataFailedMessage(private val formId: Long) : () -> Any? {
    override fun invoke(): Any = "Can't save rectification data from server for form $formId"
}
