/*
 * Declares an internal singleton object with no members and no state.
 */
package com.bravovel.soltetra.chat

internal object ComposableSingletonsChatFragmentKt
