/*
 * Serializable argument holder with one flag, isCollectionDetails, defaulting to false.
 */
package com.bravovel.soltetra.freecontent.qoutes

import java.io.Serializable

data class QuotesArgs(
  val isCollectionDetails: Boolean = false
) : Serializable {

  companion object
}
