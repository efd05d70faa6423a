/*
 * Avatar-pick reducer that ignores the Async result and returns the state unchanged.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

val OnPickAvatarReducer = { state: ProfileState, _: Async<*> -> state }
