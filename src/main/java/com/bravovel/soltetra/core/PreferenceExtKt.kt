/*
 * Turns SharedPreferences into a Flow that first emits the current value, then emits a re-read
 * value on each change, dropping consecutive equal values.
 */
package com.bravovel.soltetra.core

import android.content.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive

fun <T> flowPreferences(
    preferencesProvider: () -> SharedPreferences,
    getValueFun: SharedPreferences.() -> T?,
): Flow<T?> = callbackFlow {
    val preferences = preferencesProvider()
    // Fires on any key change, so the value is re-read and distinctUntilChanged filters out
    // changes to unrelated keys.
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, _ ->
        if (isActive) trySend(getValueFun(sp!!))
    }
    send(getValueFun(preferences))
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}.distinctUntilChanged()
