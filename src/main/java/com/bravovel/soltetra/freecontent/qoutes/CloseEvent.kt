/*
 * Singleton QuotesPreferencesEffect that carries no data; it signals a close.
 */
package com.bravovel.soltetra.freecontent.qoutes

object CloseEvent : QuotesPreferencesEffect
