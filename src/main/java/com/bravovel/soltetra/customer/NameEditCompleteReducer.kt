package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async

/**
 * Result is ignored; state passes through unchanged, whatever the outcome.
 */
private val nameEditCompleteReducer = { state: ProfileState, _: Async<Unit> -> state }
