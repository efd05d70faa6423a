/*
 * Supplies a fixed message text that always reports the keyboard as not opened.
 */
package com.bravovel.soltetra.customer

public object ProfileFragmentKeyboardOpenMessage : Function0<String> {
    override fun invoke(): String {
        return "isKeyboardOpened = false"
    }
}
