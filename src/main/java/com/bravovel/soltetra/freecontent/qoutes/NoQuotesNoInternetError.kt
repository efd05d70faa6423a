/*
 * Header for which HeaderView hides the credit text and shows only the warning.
 */
package com.bravovel.soltetra.freecontent.qoutes

data object NoQuotesNoInternetError : Header()
