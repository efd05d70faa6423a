/*
 * Builds log text listing the rectification ids whose sync failed.
 */
package com.bravovel.soltetra.rectification

class FailedSyncMessage(private val unSyncedRectifications: List<Int>) : () -> String {
  override fun invoke(): String {
    return "Fail to sync " + unSyncedRectifications
  }
}
