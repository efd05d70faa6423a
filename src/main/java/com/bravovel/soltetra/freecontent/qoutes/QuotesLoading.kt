/*
 * Single shared load result for the in-progress state.
 */
package com.bravovel.soltetra.freecontent.qoutes

data object QuotesLoading : QuotesLoadResult()
