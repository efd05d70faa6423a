/*
 * Deep-link destination listener bound to the thoughtsoftheday destination. The destination may
 * open only when the current app config's eligibleQuotes flag is set, and the arguments Bundle is
 * never read.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener

class QuotesDestinationChangedListener(
  activity: Activity,
  private val appConfigSource: AppConfigSource
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

  override fun destinationId() = R.id.thoughtsoftheday

  override suspend fun canOpenDestination(arguments: Bundle?) = appConfigSource.current.eligibleQuotes
}
