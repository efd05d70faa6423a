/*
 * Plain wrapper around a list of next actions. Unlike its neighbours, it carries no serialization
 * annotation.
 */
package com.bravovel.soltetra.server

data class AppNextActions(val nextActions: List<AppAction>)
