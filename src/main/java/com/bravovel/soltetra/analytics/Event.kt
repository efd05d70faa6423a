/*
 * Root type that analytics events extend; being sealed, all its subclasses live in this package's
 * module.
 */
package com.bravovel.soltetra.analytics

sealed class Event
