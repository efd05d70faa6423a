/*
 * Header for which HeaderView shows the unavailable text and the warning.
 */
package com.bravovel.soltetra.freecontent.qoutes

data object NoQuotesError : Header()
